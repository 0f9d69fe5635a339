/*
 * Common request from YusuanParam to YusuanEntity, setting no invalid time of its own and setting
 * baseDomianModule to comInsert.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class YusuanAsk extends Common<YusuanParam, YusuanEntity> {

	public YusuanAsk(Mvc.OnAskResponse onAskResponse) {
		super(onAskResponse);
	}

	@Override
	public void bindBaseDomianModule() {
		this.baseDomianModule = "comInsert";
	}

}
