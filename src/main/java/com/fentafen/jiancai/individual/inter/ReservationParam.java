/*
 * A paged query by user_id. pageNo and pageSize stay 0 and user_id stays null until their setters
 * run.
 */
package com.fentafen.jiancai.individual.inter;

import com.fentafen.mvc.ParamAble;

public class ReservationParam implements ParamAble {
	private String user_id;
	private int pageNo;
	private int pageSize;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
