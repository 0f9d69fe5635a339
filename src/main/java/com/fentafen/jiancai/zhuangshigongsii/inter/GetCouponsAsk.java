/*
 * Common request from GetCouponsParam to GetCouponsEntity; it sets no invalid time of its own and
 * sets baseDomianModule to promoteCou.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

/**
 * 获取优惠券
 * 
 */
public class GetCouponsAsk extends Common<GetCouponsParam, GetCouponsEntity> {

	public GetCouponsAsk(Mvc.OnAskResponse onAskResponse) {
		super(onAskResponse);
	}

	@Override
	public void bindBaseDomianModule() {
		this.baseDomianModule = "promoteCou";
	}
}
