/*
 * Request wrapper pairing PicAddParam with the shared SuccessEntity reply and setting the
 * inherited baseDomianModule field to "comInsert".
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class PicAddAsk extends
		Common<PicAddParam, SuccessEntity> {

	public PicAddAsk(Mvc.OnAskResponse response) {
		super(response);
	}
	
	public void bindBaseDomianModule(){
		super.baseDomianModule="comInsert";
	}
	
	
}
