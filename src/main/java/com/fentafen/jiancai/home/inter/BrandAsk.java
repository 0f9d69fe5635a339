/*
 * Request pairing BrandParam with BrandEntity, with its own invalid time and module name.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class BrandAsk extends
		Common<BrandParam, BrandEntity> {

	public BrandAsk(Mvc.OnAskResponse response) {
		super(response);
		// 20 × 60 × 1000 = 1200000, twice the value AdvAsk passes.
		setInvalidTime(20 * 60 * 1000);
	}
	
	
	/**
	 * Sets baseDomianModule to "comQuery" without calling the base version first.
	 */
	@Override
	public void bindBaseDomianModule() {
		baseDomianModule = "comQuery";
	}
	
}
