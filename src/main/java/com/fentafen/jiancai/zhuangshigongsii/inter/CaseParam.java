/*
 * Query settings made of tagId and com_id, both null until their setters run.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParamAble;

public class CaseParam implements ParamAble {
	private String tagId;
	private String com_id;

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setCom_id(String com_id) {
		this.com_id = com_id;
	}

}
