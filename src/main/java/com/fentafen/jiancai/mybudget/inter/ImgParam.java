/*
 * Query settings made of a mod_id and a tagId, both null until their setters run.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParamAble;

public class ImgParam implements ParamAble {
	private String mod_id;
	private String tagId;

	public void setMod_id(String mod_id) {
		this.mod_id = mod_id;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

}
