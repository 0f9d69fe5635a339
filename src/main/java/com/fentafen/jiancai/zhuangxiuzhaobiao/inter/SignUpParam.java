/*
 * Collects one sign-up of user, tel, squares, budget and user_id under a preset tableId that has
 * no setter. squares and budget are strings, so nothing here checks that they are numbers.
 */
package com.fentafen.jiancai.zhuangxiuzhaobiao.inter;

import com.fentafen.mvc.ParamAble;

public class SignUpParam implements ParamAble {
	private String tableId = "bid_reg";
	private String user;
	private String tel;
	private String squares;
	private String budget;
	private String user_id;

	public void setUser(String user) {
		this.user = user;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setSquares(String squares) {
		this.squares = squares;
	}

	public void setBudget(String budget) {
		this.budget = budget;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
