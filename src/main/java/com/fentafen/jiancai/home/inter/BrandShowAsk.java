/*
 * Request pairing BrandShowParam with BrandShowEntity, using 600000 as its invalid time.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class BrandShowAsk extends
		Common<BrandShowParam, BrandShowEntity> {

	public BrandShowAsk(Mvc.OnAskResponse response) {
		super(response);
		setInvalidTime(10 * 60 * 1000);
	}
	
	
	@Override
	public void bindBaseDomianModule() {
		// Runs the base binding first, then overwrites baseDomianModule with "specQuerys", so any
		// other effect of the base call is kept.
		super.bindBaseDomianModule();
		baseDomianModule = "specQuerys";
	}

}
