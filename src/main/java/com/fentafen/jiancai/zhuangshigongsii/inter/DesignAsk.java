/*
 * Common request from DesignParam to DesignEntity that sets no invalid time and overrides
 * baseDomianModule to comInsert.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class DesignAsk extends Common<DesignParam, DesignEntity> {

	public DesignAsk(Mvc.OnAskResponse onAskResponse) {
		super(onAskResponse);
	}

	@Override
	public void bindBaseDomianModule() {
		this.baseDomianModule = "comInsert";
	}
}
