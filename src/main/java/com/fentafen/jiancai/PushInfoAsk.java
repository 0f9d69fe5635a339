/*
 * Query for pending push items through the comQuerys module, with Mvc.INDETERMINATE as its invalid
 * time.
 */
package com.fentafen.jiancai;

import com.fentafen.mvc.Mvc;

public class PushInfoAsk extends Common<PushInfoParam, PushInfoEntity> {

	public PushInfoAsk(Mvc.OnAskResponse response) {
		super(response);
		this.setInvalidTime(Mvc.INDETERMINATE);
	}
	
}
