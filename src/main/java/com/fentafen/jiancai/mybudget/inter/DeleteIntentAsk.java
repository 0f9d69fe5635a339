/*
 * Request wrapper pairing DeleteIntentParam with a DeleteIntentEntity reply and setting the
 * inherited baseDomianModule field to "comDelete".
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class DeleteIntentAsk extends Common<DeleteIntentParam, DeleteIntentEntity> {

	public DeleteIntentAsk(Mvc.OnAskResponse response) {
		super(response);
	}
	
	
	public void bindBaseDomianModule(){
		super.baseDomianModule="comDelete";
	}

}
