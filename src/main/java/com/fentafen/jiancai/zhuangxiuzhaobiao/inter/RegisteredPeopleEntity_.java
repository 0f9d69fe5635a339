/*
 * A read-only person entry of user, tel and photo. All are strings with no setters.
 */
package com.fentafen.jiancai.zhuangxiuzhaobiao.inter;

import com.fentafen.mvc.ParseAble;

public class RegisteredPeopleEntity_ implements ParseAble {
	private String user;
	private String tel;
	private String photo;

	public String getUser() {
		return user;
	}

	public String getTel() {
		return tel;
	}

	public String getPhoto() {
		return photo;
	}

}
