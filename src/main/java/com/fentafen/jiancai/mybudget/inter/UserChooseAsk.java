/*
 * Request wrapper pairing UserChooseParam with a UserChooseEntity reply; it sets no
 * baseDomianModule itself.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class UserChooseAsk extends
		Common<UserChooseParam, UserChooseEntity> {

	public UserChooseAsk(Mvc.OnAskResponse response) {
		super(response);
	}
	
	
	
}
