/*
 * A paged query by tagId. pageNo and pageSize are 0 until set, and nothing here checks their
 * range.
 */
package com.fentafen.jiancai.diary.inter;

import com.fentafen.mvc.ParamAble;

public class DiaryParam implements ParamAble {
	private String tagId;
	private int pageNo;
	private int pageSize;

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
