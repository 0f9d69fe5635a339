/*
 * Binds DecorationParam to DecorationEntity as a Common request whose invalid time is set to
 * 600,000 on construction.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

/**
 * 装修公司列表
 * 
 */
public class DecorationAsk extends Common<DecorationParam, DecorationEntity> {

	public DecorationAsk(Mvc.OnAskResponse onAskResponse) {
		super(onAskResponse);
		this.setInvalidTime(10 * 60 * 1000);
	}

}
