/*
 * Request pairing BrandImgParam with BrandImgEntity, which keeps Common's default invalid time and
 * module.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class BrandImgAsk extends
		Common<BrandImgParam, BrandImgEntity> {

	public BrandImgAsk(Mvc.OnAskResponse response) {
		super(response);
	}

}
