/*
 * Request parameters for CatAsk, where tagId starts as "home_category".
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParamAble;

public class CatParam implements ParamAble {

	private String tagId = "home_category";

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

}
