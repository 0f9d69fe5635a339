/*
 * Reply entity of VersionAsk carrying an integer code and an in_date string. code is 0 and in_date
 * is null until set.
 */
package com.fentafen.jiancai;

import com.fentafen.mvc.ParseAble;

public class VersionEntity implements ParseAble {
	private int code;
	
	private String in_date;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getIn_date() {
		return in_date;
	}

	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}

	
}
