/*
 * Binds CaseParam to CaseEntity as a Common request and sets its invalid time when built.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

/**
 * 案例列表
 * 
 */
public class CaseAsk extends Common<CaseParam, CaseEntity> {

	public CaseAsk(Mvc.OnAskResponse onAskResponse) {
		super(onAskResponse);
		this.setInvalidTime(10 * 60 * 1000);
	}

}
