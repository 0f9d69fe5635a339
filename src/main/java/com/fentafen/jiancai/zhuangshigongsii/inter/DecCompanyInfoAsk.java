/*
 * Common request from DecCompanyInfoParam to DecCompanyInfoEntity with a 600,000 invalid time; its
 * override replaces the inherited baseDomianModule value with comQuery.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class DecCompanyInfoAsk extends Common<DecCompanyInfoParam, DecCompanyInfoEntity> {

	public DecCompanyInfoAsk(Mvc.OnAskResponse onAskResponse) {
		super(onAskResponse);
		this.setInvalidTime(10*60*1000);
	}

	// 使用接口参数baseDomianModule = comQuery
	@Override
	public void bindBaseDomianModule() {
		this.baseDomianModule = "comQuery";
	}

}
