/*
 * Request pairing FloorParam with FloorEntity, passing 600000 (10 × 60 × 1000) as its invalid
 * time.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class FloorAsk extends
		Common<FloorParam, FloorEntity> {

	public FloorAsk(Mvc.OnAskResponse response) {
		super(response);
		setInvalidTime(10 * 60 * 1000);
	}

	

}
