/*
 * A read-only person entry of user, tel and photo. It has the same fields as
 * RegisteredPeopleEntity_, but the two are separate classes.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.mvc.ParseAble;

public class GroupInfoRegEntity_ implements ParseAble {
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
