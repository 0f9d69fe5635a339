/*
 * Request type on Common for RegTelParam and RegTelEntity. Its bindBaseDomianModule override sets
 * the module name "register".
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class RegTelAsk extends Common<RegTelParam, RegTelEntity> {

	public RegTelAsk(Mvc.OnAskResponse response) {
		super(response);
		
	}
	
	@Override
	public void bindBaseDomianModule() {
		this.baseDomianModule="register";
	}
}
