/*
 * Settings for a paged query: tagId, mod_id, page number and page size. No defaults are given, so
 * unset ints stay 0 and unset strings stay null.
 */
package com.fentafen.jiancai.diary.inter;

import com.fentafen.mvc.ParamAble;

public class CommentParam implements ParamAble {
	private String tagId;
	private String mod_id;
	private int pageNo;
	private int pageSize;

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setMod_id(String mod_id) {
		this.mod_id = mod_id;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
