/*
 * Request wrapper pairing MyIntentParam with a MyIntentEntity reply; it sets no baseDomianModule
 * itself.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class MyIntentAsk extends
		Common<MyIntentParam, MyIntentEntity> {

	public MyIntentAsk(Mvc.OnAskResponse response) {
		super(response);
	}
	
	
	

}
