/*
 * Request pairing AdvParam with AdvEntity on top of Common, passing 600000 (10 × 60 × 1000) to
 * setInvalidTime.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class AdvAsk extends
		Common<AdvParam, AdvEntity> {

	public AdvAsk(Mvc.OnAskResponse response) {
		super(response);
		setInvalidTime(10 * 60 * 1000);
	}

}
