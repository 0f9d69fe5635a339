/*
 * A paged query by tagId and act_id. All four values come from setters only. If a setter is
 * skipped, pageNo and pageSize stay 0 and the strings stay null.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.mvc.ParamAble;

public class GroupInfoRegParam implements ParamAble {
	private String tagId;
	private String act_id;
	private int pageNo;
	private int pageSize;

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
