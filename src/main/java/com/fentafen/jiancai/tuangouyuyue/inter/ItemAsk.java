/*
 * Binds a Common request using ItemParam and ItemEntity to the "specQuerys" module; super runs
 * first, so this assignment replaces whatever the base set.
 */
package com.fentafen.jiancai.tuangouyuyue.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class ItemAsk extends Common<ItemParam, ItemEntity> {

	public ItemAsk(Mvc.OnAskResponse response) {
		super(response);
	}

	@Override
	public void bindBaseDomianModule() {
		super.bindBaseDomianModule();
		baseDomianModule = "specQuerys";
	}
}
