/*
 * Request parameters: tagId defaults to decro_case_detail and may be overwritten; mod_id starts
 * null and is set through setMod_id.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParamAble;

public class ViewPageParam implements ParamAble {

	private String tagId = "decro_case_detail";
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
