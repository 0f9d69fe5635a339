/*
 * Request wrapper pairing UserChooseInfoParam with a single UserChooseInfoEntity_ reply rather
 * than a list wrapper, and setting baseDomianModule to "comQuery".
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class UserChooseInfoAsk extends Common<UserChooseInfoParam, UserChooseInfoEntity_> {

	public UserChooseInfoAsk(Mvc.OnAskResponse response) {
		super(response);
	}
	
	
	public void bindBaseDomianModule(){
		super.baseDomianModule="comQuery";
	}

}
