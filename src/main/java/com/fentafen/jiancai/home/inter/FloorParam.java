/*
 * Settings for a paged query by tagId and cat_id. No defaults are set, so an unset page number or
 * page size stays 0.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParamAble;

public class FloorParam implements ParamAble {
	private String tagId;
	private String cat_id;
	private int pageNo;
	private int pageSize;

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
