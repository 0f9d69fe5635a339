/*
 * Binds CouponsImgParam to CouponsImgEntity as a Common request with a 600,000 invalid time.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class CouponsImgAsk extends Common<CouponsImgParam, CouponsImgEntity> {

	public CouponsImgAsk(Mvc.OnAskResponse onAskResponse) {
		super(onAskResponse);
		this.setInvalidTime(10 * 60 * 1000);
	}

}
