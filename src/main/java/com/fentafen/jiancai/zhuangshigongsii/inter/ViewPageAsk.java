/*
 * Binds ViewPageParam to ViewPageEntity as a Common request, setting invalid time 600,000 when
 * constructed.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

/**
 * 案例详情信息
 * 
 */
public class ViewPageAsk extends Common<ViewPageParam, ViewPageEntity> {

	public ViewPageAsk(Mvc.OnAskResponse onAskResponse) {
		super(onAskResponse);
		this.setInvalidTime(10*60*1000);
	}

}
