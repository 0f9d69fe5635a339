/*
 * Declares a user request typed with UserParam and the single-item UserEntity_, bound to the
 * comQuery module.
 */
package com.fentafen.jiancai.diary.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class UserAsk extends Common<UserParam,UserEntity_>{

	public UserAsk(Mvc.OnAskResponse mOnAskResponse) {
		super(mOnAskResponse);
		this.setInvalidTime(1000*60*10);
	}
	@Override
	public void bindBaseDomianModule() {
		baseDomianModule="comQuery";
	}
}
