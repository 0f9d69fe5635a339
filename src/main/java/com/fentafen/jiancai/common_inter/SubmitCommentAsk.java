/*
 * Request type on Common that sends SubmitCommentParam and reads SubmitCommentEntity_. It uses the
 * module name "comInsert" and sets its invalid time to the inherited INDETERMINATE constant.
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class SubmitCommentAsk extends
		Common<SubmitCommentParam, SubmitCommentEntity_> {

	public SubmitCommentAsk(Mvc.OnAskResponse response) {
		super(response);
		setInvalidTime(INDETERMINATE);
	}

	@Override
	public void bindBaseDomianModule() {
		this.baseDomianModule = "comInsert";
	}
}
