/*
 * Request wrapper pairing DeleteParam with a DeleteEntity reply and setting the inherited
 * baseDomianModule field to "comDelete".
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class DeleteAsk extends Common<DeleteParam, DeleteEntity> {

	public DeleteAsk(Mvc.OnAskResponse response) {
		super(response);
	}
	
	
	public void bindBaseDomianModule(){
		super.baseDomianModule="comDelete";
	}

}
