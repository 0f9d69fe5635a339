/*
 * Request parameters for AdvAsk, where tagId starts as "home_advs" and can be replaced through its
 * setter.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParamAble;

public class AdvParam implements ParamAble {

	private String tagId = "home_advs";

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	
	
}
