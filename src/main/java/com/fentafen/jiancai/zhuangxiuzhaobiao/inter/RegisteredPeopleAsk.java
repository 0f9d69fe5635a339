/*
 * Request for pages of registered users; it sends a RegisteredPeopleParam, parses a
 * RegisteredPeopleEntity and sets an invalid time of 600000.
 */
package com.fentafen.jiancai.zhuangxiuzhaobiao.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class RegisteredPeopleAsk extends
		Common<RegisteredPeopleParam, RegisteredPeopleEntity> {
	public RegisteredPeopleAsk(Mvc.OnAskResponse response) {
		super(response);
		setInvalidTime (10*60*1000);
	}
}
