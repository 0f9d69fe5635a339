/*
 * A read-only result with one success field, kept as text rather than as a boolean.
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.mvc.ParseAble;

public class RegTelEntity implements ParseAble {
	private String success;

	public String getSuccess() {
		return success;
	}

}
