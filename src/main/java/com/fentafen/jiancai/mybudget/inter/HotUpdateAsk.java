/*
 * Request wrapper pairing HotUpdateParam with a HotUpdateEntity reply and setting the inherited
 * baseDomianModule field to "pvUpdate".
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class HotUpdateAsk extends
		Common<HotUpdateParam, HotUpdateEntity> {

	public HotUpdateAsk(Mvc.OnAskResponse response) {
		super(response);
	}
	
	
	public void bindBaseDomianModule(){
		super.baseDomianModule="pvUpdate";
	}
	
}
