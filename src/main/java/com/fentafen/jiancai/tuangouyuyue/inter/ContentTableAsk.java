/*
 * Binds a Common request, paired with ContentTableParam and ContentTableEntity, to the "teamPre"
 * module; its bindBaseDomianModule sets that value without calling super.
 */
package com.fentafen.jiancai.tuangouyuyue.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class ContentTableAsk extends Common<ContentTableParam, ContentTableEntity> {
	public ContentTableAsk(Mvc.OnAskResponse response) {
		super(response);
	}

	@Override
	public void bindBaseDomianModule() {
		baseDomianModule = "teamPre";
	}

}
