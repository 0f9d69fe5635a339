/*
 * Request type built on Common, typed by CompanyInfoImgParam and CompanyInfoImgEntity, with its
 * invalid time set to 600000.
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class CompanyInfoImgAsk extends Common<CompanyInfoImgParam, CompanyInfoImgEntity>{

	public CompanyInfoImgAsk(Mvc.OnAskResponse response) {
		super(response);
	
		// ten minutes
		setInvalidTime(600000);
	
	}

}
