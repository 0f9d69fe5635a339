/*
 * A paged query under a preset tagId, filtered by mod_id. pageNo and pageSize stay 0 until set,
 * and tagId cannot be changed.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParamAble;

public class CouponsImgParam implements ParamAble {
	private String tagId = "promote_news";
	private String mod_id;
	private int pageNo;
	private int pageSize;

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
