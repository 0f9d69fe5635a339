/*
 * Collects a phone number, a name and a password through setters only. With no getters, only
 * reflection can read the values back.
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.mvc.ParamAble;

public class RegTelParam implements ParamAble {
	private String tel;
	private String name;
	private String password;

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
