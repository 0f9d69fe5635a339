/*
 * A read-only result holding a success value, kept as text, and an id.
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.mvc.ParseAble;

public class LoginEntity implements ParseAble {
	private String success;
	private String id;

	public String getSuccess() {
		return success;
	}

	public String getId() {
		return id;
	}

}
