/*
 * Selects one record by tagId and id, both set through setters that have no getters.
 */
package com.fentafen.jiancai.diary.inter;

import com.fentafen.mvc.ParamAble;

public class Diary_commentParam implements ParamAble {
	private String tagId;
	private String id;

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setId(String id) {
		this.id = id;
	}

}
