/*
 * Declares the request class for diaries, typed as Common with DiaryParam input and DiaryEntity
 * output.
 */
package com.fentafen.jiancai.diary.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class DiaryAsk extends Common<DiaryParam,DiaryEntity>{
public DiaryAsk(Mvc.OnAskResponse mOnAskResponse) {
	super(mOnAskResponse);
	// 1000*60*10 = 600000, set right after the base constructor has run.
	this.setInvalidTime(1000*60*10);
}
}
