/*
 * Gathers comment content, a mod_id and a user_id. tableId is preset and has no setter, so every
 * instance carries the same value.
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.mvc.ParamAble;

public class SubmitCommentParam implements ParamAble {
	private String tableId = "commend";
	private String content;
	private String mod_id;
	private String user_id;

	public void setContent(String content) {
		this.content = content;
	}

	public void setMod_id(String mod_id) {
		this.mod_id = mod_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
