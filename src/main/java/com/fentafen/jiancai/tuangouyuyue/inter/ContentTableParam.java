/*
 * Gathers user, tel, user_id, ids and brand as strings set one by one. ids is a single string, not
 * a list.
 */
package com.fentafen.jiancai.tuangouyuyue.inter;

import com.fentafen.mvc.ParamAble;

public class ContentTableParam implements ParamAble {
	private String user;
	private String tel;
	private String user_id;
	private String ids;
	private String brand;

	public void setUser(String user) {
		this.user = user;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

}
