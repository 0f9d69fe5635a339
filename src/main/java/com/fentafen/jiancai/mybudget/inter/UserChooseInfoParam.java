/*
 * Selects one entry by id under a preset tagId that has no setter.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParamAble;

public class UserChooseInfoParam implements ParamAble {
	private String tagId = "userchoose";
	private String id;

	public void setId(String id) {
		this.id = id;
	}

}
