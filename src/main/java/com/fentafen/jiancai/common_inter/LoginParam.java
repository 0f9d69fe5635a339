/*
 * Holds a phone number and a password that are set before the object is passed on, and both can be
 * read back through getters.
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.mvc.ParamAble;

public class LoginParam implements ParamAble {
	private String tel;
	private String password;

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
