/*
 * Formats a double as Chinese-locale currency with exactly two decimals, using one NumberFormat
 * that is set up once and shared by all calls.
 */
package com.fentafen.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 数字格式化
 */
public final class NumberUtil {

	/**
	 * RMB格式化
	 */
	private static NumberFormat numberFormat;

	static {
		numberFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);
		numberFormat.setMinimumFractionDigits(2);
		numberFormat.setMaximumFractionDigits(2);
	}

	public static String parseForRMB(double value) {
		return numberFormat.format(value);
	}

}
