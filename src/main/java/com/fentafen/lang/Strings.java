/*
 * Static string helpers: null-or-"null" tests, capitalising, joining with a separator, splitting
 * without blank pieces, whitespace trimming for any CharSequence, and cutting the scheme, host and
 * port out of a URL. capitalize uses isNull, and splitIgnoreBlank relies on isBlank and trim for
 * each piece.
 */
package com.fentafen.lang;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串对象
 * 
 */
public final class Strings {

	/**
	 * 測試指定字符串是否为null字符串
	 * 
	 * @param string
	 * @return
	 */
	public static boolean isNull(String string) {
		// The literal text "null" in any case counts as null, so "NULL" and "" both return true.
		return string == null || string.equals("")
				|| string.equalsIgnoreCase("null");
	}

	/**
	 * 測試是否非空字符串
	 * 
	 * @param string
	 * @return
	 */
	public static boolean notNull(String string) {
		return string != null && !string.equals("")
				&& !string.equalsIgnoreCase("null");
	}

	/**
	 * 将给出的字符串的首字母大写
	 * 
	 * @param s
	 * @return
	 */
	public static String capitalize(String s) {
		// "abc" becomes "Abc". Anything isNull accepts, including "null", gives "" instead of
		// failing on charAt(0).
		return isNull(s) ? "" : (new StringBuilder(s.length()))
				.append(Character.toUpperCase(s.charAt(0))).append(
						s.subSequence(1, s.length())).toString();
	}

	/**
	 * 用指定字符串链接给出的数组
	 * 
	 * @param c
	 *            连接字符串
	 * @param objs
	 *            连接的原始数据
	 * @return
	 */
	public static <T> String concat(Object c, T[] objs) {
		StringBuilder sb = new StringBuilder();
		if (objs == null || objs.length == 0)
			return "";
		// The first item is written without a separator, so ["a","b","c"] joined by "," gives
		// "a,b,c".
		sb.append(objs[0]);
		for (int i = 1; i < objs.length; i++) {
			sb.append(c).append(objs[i]);
		}
		return sb.toString();
	}

	public static <T> String concat(Object c, List<T> objs) {
		StringBuilder sb = new StringBuilder();
		if (objs == null || objs.size() == 0)
			return "";
		sb.append(objs.get(0));
		for (int i = 1; i < objs.size(); i++) {
			sb.append(c).append(objs.get(i));
		}
		return sb.toString();
	}

	/**
	 * 忽略空字符，以逗號分割字符串
	 * 
	 * @param string
	 * @return
	 */
	public static String[] splitIgnoreBlank(String string) {
		return splitIgnoreBlank(string, ",");
	}

	/**
	 * 忽略空字符，以指定字符串分割字符串
	 * 
	 * @param string
	 * @param regex
	 * @return
	 */
	public static String[] splitIgnoreBlank(String string, String regex) {
		if (string != null) {
			// The separator is a regular expression, not plain text, so characters such as "." or
			// "|" must be escaped.
			String[] ss = string.split(regex);
			List<String> list = new LinkedList<String>();
			for (String st : ss) {
				// Whitespace-only pieces are dropped and the others are trimmed, so " a, ,b "
				// split on "," gives ["a","b"].
				if (!isBlank(st))
					list.add(trim(st));
			}
			return list.toArray(new String[list.size()]);
		} else {
			return null;
		}
	}

	/**
	 * 檢測序列是否為空
	 * 
	 * @param cs
	 * @return
	 */
	public static boolean isBlank(CharSequence cs) {
		if (cs != null) {
			int strLen = cs.length();
			for (int i = 0; i < strLen; i++) {
				if (Character.isWhitespace(cs.charAt(i)) == false) {
					return false;
				}
			}
			return true;
		} else {
			return true;
		}
	}

	/**
	 * 包裝對象trim
	 * 
	 * @param cs
	 * @return
	 */
	public static String trim(CharSequence cs) {
		if (cs == null) {
			return null;
		}
		// Strings use String.trim directly. Other CharSequences go through the manual scan below.
		if (cs instanceof String) {
			return ((String) cs).trim();
		}
		int count = cs.length();
		if (count == 0) {
			return cs.toString();
		}
		int len;
		int st = 0;
		int off = 0;
		len = count;
		int and = len - 1;
		// st moves forward past leading whitespace and stops at the first other character or at
		// the length.
		while ((st < len) && (Character.isWhitespace(cs.charAt(off + st)))) {
			st++;
		}
		// and moves back past trailing whitespace. It never crosses st, so an all-whitespace input
		// leaves st past and.
		while ((st < and) && (Character.isWhitespace(cs.charAt(off + and)))) {
			and--;
		}
		// An all-whitespace input gives "". An input with nothing to trim returns its own
		// toString. Otherwise the kept range is st to and inclusive.
		return (st > and) ? "" : ((st == 0) && (and == len - 1)) ? cs
				.toString() : cs.subSequence(st, and + 1).toString();
	}

	public static String hostOfNetStr(String str) {
		if (str != null) {
			Pattern pattern = Pattern
					.compile(
							"^((http{1}s?:[\\|/]{2})?([a-zA-Z0-9]+?\\.)++[a-zA-Z0-9]++(:[\\d]++)?+)",
							Pattern.CASE_INSENSITIVE);
			Matcher m = pattern.matcher(str);
			if ((m.find())) {
				return m.group(1);
			}
		}
		// Input that is null or does not match is returned unchanged.
		return str;
	}
}
