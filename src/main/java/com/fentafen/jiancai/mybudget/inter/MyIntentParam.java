/*
 * Looks up by user_id under a preset tagId that cannot be changed.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParamAble;

public class MyIntentParam implements ParamAble {
	private String tagId = "myintent";
	private String user_id;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
