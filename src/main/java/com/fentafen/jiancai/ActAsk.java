/*
 * Sends an act submission to the comInsert module instead of Common's comQuerys module. It also
 * calls setInvalidTime(2) for every instance.
 */
package com.fentafen.jiancai;

import com.fentafen.mvc.Mvc;

/**
 * 向comInsert模块提交数据的接口
 */
public class ActAsk extends Common<ActParam,ActEntity>{
	

	public ActAsk(Mvc.OnAskResponse response) {
		super(response);
		this.setInvalidTime(2);
	}

	
	@Override
	public void bindBaseDomianModule() {
		baseDomianModule = "comInsert";
	}
}
