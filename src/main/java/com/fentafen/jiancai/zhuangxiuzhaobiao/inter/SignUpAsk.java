/*
 * Sign-up request that sends a SignUpParam and parses a SignUpEntity_; bindBaseDomianModule sets
 * its module to "comInsert".
 */
package com.fentafen.jiancai.zhuangxiuzhaobiao.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class SignUpAsk extends
		Common<SignUpParam, SignUpEntity_> {
	public SignUpAsk(Mvc.OnAskResponse response) {
		super(response);
	}

	@Override
	public void bindBaseDomianModule() {
		baseDomianModule="comInsert";
	}
}
