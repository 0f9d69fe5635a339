/*
 * Request from CompanyInfoParam to CompanyInfoEntity that sets an invalid time of 10*60*1000 and
 * the module name comQuery.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class CompanyInfoAsk extends Common<CompanyInfoParam, CompanyInfoEntity> {

	public CompanyInfoAsk(Mvc.OnAskResponse ps) {
		super(ps);
		this.setInvalidTime(10*60*1000);
	}
	
	@Override public void bindBaseDomianModule() {
		baseDomianModule = "comQuery";
	}
}
