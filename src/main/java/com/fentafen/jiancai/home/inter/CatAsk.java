/*
 * Request pairing CatParam with CatEntity, passing 1200000 (20 × 60 × 1000) as its invalid time.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class CatAsk extends
		Common<CatParam, CatEntity> {

	public CatAsk(Mvc.OnAskResponse response) {
		super(response);
		setInvalidTime(20 * 60 * 1000);
	}

}
