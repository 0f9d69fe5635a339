/*
 * Checks a phone string against a single pattern.
 */
package com.fentafen.jiancai.util;

public class CheckTel {

	/**
	 * True for an 11-digit mainland mobile number such as 13812345678; null gives false.
	 */
	public static boolean check(String tel) {
		// The whole string must match, so leading spaces or a +86 prefix make the check fail.
		return tel != null && tel.matches("^1[3-9]\\d{9}$");
	}

}
