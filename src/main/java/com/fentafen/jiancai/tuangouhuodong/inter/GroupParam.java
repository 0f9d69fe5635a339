/*
 * A paged query under a preset tagId. Only the page number and page size can be set, and both
 * default to 0.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.mvc.ParamAble;

public class GroupParam implements ParamAble {
	private String tagId = "teamactiv";
	private int pageNo;
	private int pageSize;

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
