/*
 * Common request from CouponsParam to CouponsEntity; sets invalid time 10 * 60 * 1000 = 600,000
 * and overrides the module name to comQuery.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

/**
 * 优惠券列表
 * 
 */
public class CouponsAsk extends Common<CouponsParam, CouponsEntity> {

	public CouponsAsk(Mvc.OnAskResponse onAskResponse) {
		super(onAskResponse);
		this.setInvalidTime(10 * 60 * 1000);
	}

	@Override
	public void bindBaseDomianModule() {
		this.baseDomianModule = "comQuery";
	}
}
