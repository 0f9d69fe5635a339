/*
 * Request type on Common for UpdataPvParam and UpdataPvEntity. Its bindBaseDomianModule override
 * sets the module name "pvUpdate".
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class UpdataPvAsk extends Common<UpdataPvParam,UpdataPvEntity>{

	public UpdataPvAsk(Mvc.OnAskResponse response) {
		super(response);
	}
	
	@Override
	public void bindBaseDomianModule() {
		this.baseDomianModule = "pvUpdate";
	}
}
