/*
 * A result with a boolean success, false by default, and a string id.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParseAble;

public class SuccessEntity implements ParseAble {
	private boolean success;
	private String id;

	public boolean isSuccess() {
		return success;
	}

	public String getId() {
		return id;
	}

}
