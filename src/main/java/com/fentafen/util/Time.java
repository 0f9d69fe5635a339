/*
 * Turns a timestamp string in the sdf pattern into a short relative label. Under an hour it gives
 * seconds or minutes ago, then AM/PM with clock time, then yesterday or the day before, then a
 * weekday within the same week, otherwise month and day. Both formatters are static and shared. A
 * string that fails to parse yields an empty string.
 */
package com.fentafen.util;

import android.text.format.DateFormat;

import com.fentafen.lang.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Time {

	private Time() {

	}

	public static final int SECOND = 1000;

	public static final int MINUTE = 60000;

	public static final int HOUR = 3600000;

	public static final int DAY = 86400000;
	public static final int WEEK = 604800000;

	/**
	 * Strings passed to formatStr and formatStr_ must match this pattern. HH is the 24-hour field.
	 */
	public static SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	public static SimpleDateFormat wf = new SimpleDateFormat("w",
			Locale.getDefault());

	/**
	 * Buckets by elapsed milliseconds only; for example, 90000 ms becomes 1 minute by integer
	 * division, and 26 hours falls in the yesterday bucket whatever the calendar dates are.
	 */
	public static String formatStr(String time) {
		long now = System.currentTimeMillis();
		CharSequence temp = "";
		Date date;
		try {
			date = sdf.parse(time);
			long millis = date.getTime();
			long space = now - millis;
			if (space < Time.MINUTE) {
				temp = (space / Time.SECOND) + "秒前";
			} else if (space < Time.HOUR) {
				temp = (space / Time.MINUTE) + "分前";
			} else if (space < Time.DAY) {
				temp = DateFormat.format("aa\nhh:mm", millis);
			} else if (space < 2 * DAY) {
				temp = DateFormat.format("昨天\naa", millis);
			} else if (space < 3 * DAY) {
				temp = DateFormat.format("前天\naa", millis);
			}
			if (Strings.isBlank(temp)) {
				// Reached from three days on. A time less than seven days old with the same
				// week-of-year number shows its weekday; otherwise it shows month and day.
				if (space < WEEK && wf.format(millis).equals(wf.format(now))) {
					temp = DateFormat.format("E", millis);
				} else {
					temp = DateFormat.format("MM dd", millis);
				}
			}
		} catch (ParseException e) {
		}
		return temp.toString();
	}

	public static String formatStr_(String time) {
		long now = System.currentTimeMillis();
		CharSequence temp = "";
		Date date;
		try {
			date = sdf.parse(time);
			long millis = date.getTime();
			long space = now - millis;
			if (space < Time.MINUTE) {
				temp = (space / Time.SECOND) + "秒前";
			} else if (space < Time.HOUR) {
				temp = (space / Time.MINUTE) + "分前";
			} else if (space < Time.DAY) {
				// Unlike formatStr, this compares the day-of-month of now and of the time to
				// choose within each bucket; for example, 20 hours ago on the same date shows the
				// clock time, otherwise the yesterday label.
				if (DateFormat.format("d", now).equals(
						DateFormat.format("d", millis))) {
					temp = DateFormat.format("aa hh:mm", millis);
				} else {
					temp = DateFormat.format("昨天  aa", millis);
				}
			} else if (space < 2 * DAY) {
				if (DateFormat.format("d", now).equals(
						DateFormat.format("d", millis))) {
					temp = DateFormat.format("昨天  aa", millis);
				} else {
					temp = DateFormat.format("前天 aa", millis);
				}
			} else if (space < 3 * DAY) {
				if (DateFormat.format("d", now).equals(
						DateFormat.format("d", millis))) {
					temp = DateFormat.format("前天 aa", millis);

				}
			}
			if (Strings.isBlank(temp)) {
				if (space < WEEK && wf.format(millis).equals(wf.format(now))) {
					temp = DateFormat.format("E", millis);
				} else {
					temp = DateFormat.format("MM dd", millis);
				}
			}
		} catch (ParseException e) {
		}
		return temp.toString();
	}

}
