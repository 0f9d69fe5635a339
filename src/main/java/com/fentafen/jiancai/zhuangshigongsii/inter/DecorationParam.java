/*
 * A paged query under a preset tagId. Page number and page size default to 0 until set.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParamAble;

public class DecorationParam implements ParamAble {
	private String tagId = "decro_com";
	private int pageNo;
	private int pageSize;

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
