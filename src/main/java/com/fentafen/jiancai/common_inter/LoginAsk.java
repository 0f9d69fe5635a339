/*
 * Request type on Common for LoginParam and LoginEntity. Its bindBaseDomianModule override sets
 * the module name "login".
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class LoginAsk extends Common<LoginParam, LoginEntity> {

	public LoginAsk(Mvc.OnAskResponse response) {
		super(response);
	}
	
	@Override
	public void bindBaseDomianModule() {
		this.baseDomianModule="login";
	}
}
