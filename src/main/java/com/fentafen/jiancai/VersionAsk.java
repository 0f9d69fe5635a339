/*
 * Version query sent to the comQuery module, overriding Common's comQuerys module. It calls
 * setInvalidTime(2).
 */
package com.fentafen.jiancai;

import com.fentafen.mvc.Mvc;

/**
 * 供数据查询的接口
 */
public class VersionAsk extends Common<VersionParam, VersionEntity> {

	public VersionAsk(Mvc.OnAskResponse response) {
		super(response);
		this.setInvalidTime(2);
	}

	@Override
	public void bindBaseDomianModule() {
		baseDomianModule = "comQuery";
	}

}
