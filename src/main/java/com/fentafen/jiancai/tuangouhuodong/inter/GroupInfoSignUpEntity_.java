/*
 * Answer to GroupInfoSignUpAsk: a success flag that is false unless set, and an id that is null
 * unless set.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.mvc.ParseAble;

public class GroupInfoSignUpEntity_ implements ParseAble {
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
