/*
 * ParamAble request parameters holding two strings. The constructor argument becomes tagId, while
 * mod_id starts null and is set only through setMod_id.
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.mvc.ParamAble;

public class CompanyInfoImgParam implements ParamAble{
	private String mod_id;
	private String tagId;
	
	public CompanyInfoImgParam(String type){
		this.tagId=type;
	}
	
	public String getMod_id() {
		return mod_id;
	}
	public void setMod_id(String mod_id) {
		this.mod_id = mod_id;
	}
	public String getTagId() {
		return tagId;
	}
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	
}
