/*
 * Request pairing BrandIntroParam with BrandIntroEntity, keeping Common's default invalid time.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class BrandIntroAsk extends
		Common<BrandIntroParam, BrandIntroEntity> {

	public BrandIntroAsk(Mvc.OnAskResponse response) {
		super(response);
	}
	
	/**
	 * Sets baseDomianModule to "comQuery", the same value BrandAsk uses, without calling the base
	 * version.
	 */
	@Override
	public void bindBaseDomianModule() {
		baseDomianModule = "comQuery";
	}
	

}
