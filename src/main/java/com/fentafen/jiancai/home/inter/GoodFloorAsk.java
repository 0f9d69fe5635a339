/*
 * Uses the same FloorParam and FloorEntity pair as FloorAsk, but keeps Common's default invalid
 * time.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class GoodFloorAsk extends
		Common<FloorParam, FloorEntity> {

	public GoodFloorAsk(Mvc.OnAskResponse response) {
		super(response);
	}

}
