/*
 * Request parameters for BrandImgAsk, where tagId starts as "brands_base_proPic".
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParamAble;

public class BrandImgParam implements ParamAble {

	private String tagId = "brands_base_proPic";
	
	/**
	 * mod_id has no default and stays null until set.
	 */
	private String mod_id;
	

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getMod_id() {
		return mod_id;
	}

	public void setMod_id(String mod_id) {
		this.mod_id = mod_id;
	}
	
	
	
}
