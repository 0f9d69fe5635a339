/*
 * Request wrapper that pairs AddMyIntentParam with an AddMyIntentEntity reply and sets the
 * inherited baseDomianModule field to "comInsert".
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class AddMyIntentAsk extends Common<AddMyIntentParam, AddMyIntentEntity> {

	public AddMyIntentAsk(Mvc.OnAskResponse response) {
		super(response);
	}
	
	
	public void bindBaseDomianModule() {
		super.baseDomianModule = "comInsert";
	}

}
