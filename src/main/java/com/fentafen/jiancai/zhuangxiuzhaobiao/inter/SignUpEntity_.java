/*
 * Result of a sign-up: a success flag, which Invitation2Fragment checks before clearing its form,
 * and an id string.
 */
package com.fentafen.jiancai.zhuangxiuzhaobiao.inter;

import com.fentafen.mvc.ParseAble;

public class SignUpEntity_ implements ParseAble {
	private boolean succese;
	private String id;

	public boolean isSuccese() {
		return succese;
	}

	public void setSuccese(boolean succese) {
		this.succese = succese;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
