/*
 * Declares the request class for comments, typed as Common with CommentParam input and
 * CommentEntity output.
 */
package com.fentafen.jiancai.diary.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class CommentAsk extends Common<CommentParam,CommentEntity>{
public CommentAsk(Mvc.OnAskResponse mOnAskResponse) {
	super(mOnAskResponse);
	// 1000*60*10 = 600000, set right after the base constructor has run.
	this.setInvalidTime(1000*60*10);
}
}
