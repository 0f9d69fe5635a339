package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.mvc.ParamAble;

/**
 * Collects one sign-up: user, tel, nums, act_id and user_id, plus a preset tableId with no setter.
 * nums and tel are plain strings, and nothing checks them here.
 */
public class GroupInfoSignUpParam implements ParamAble {
	private String tableId = "teamactiv_reg";
	private String user;
	private String tel;
	private String nums;
	private String act_id;
	private String user_id;

	public void setUser(String user) {
		this.user = user;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setNums(String nums) {
		this.nums = nums;
	}

	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
