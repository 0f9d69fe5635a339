/*
 * Carries tel, mod_id and user_id for one request. All three are plain strings with setters only,
 * and nothing checks them.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParamAble;

public class GetCouponsParam implements ParamAble {
	private String tel;
	private String mod_id;
	private String user_id;

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setMod_id(String mod_id) {
		this.mod_id = mod_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
