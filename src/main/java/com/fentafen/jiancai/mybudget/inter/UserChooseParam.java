/*
 * Query settings made of a tagId and a cat_id. Unlike in UserChooseInfoParam, tagId can be set
 * here.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParamAble;

public class UserChooseParam implements ParamAble {
	private String tagId;
	private String cat_id;

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

}
