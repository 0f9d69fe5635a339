/*
 * Binds DecCommentParam to DecCommentEntity as a Common request, setting an invalid time of
 * 600,000 at construction.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class DecCommentAsk extends Common<DecCommentParam, DecCommentEntity> {

	public DecCommentAsk(Mvc.OnAskResponse onAskResponse) {
		super(onAskResponse);
		this.setInvalidTime(10*60*1000);
	}

}
