/*
 * Declares a comment request whose result type is the single-item Diary_commentEntity_ and which
 * targets the comQuery module.
 */
package com.fentafen.jiancai.diary.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class Diary_commentAsk extends Common<Diary_commentParam,Diary_commentEntity_>{
public Diary_commentAsk(Mvc.OnAskResponse mOnAskResponse) {
	super(mOnAskResponse);
	this.setInvalidTime(1000*60*10);
}
@Override
public void bindBaseDomianModule() {
	// The inherited binding runs first, so the assignment below overrides whatever module it
	// chose.
	super.bindBaseDomianModule();
	baseDomianModule="comQuery";
}
}
