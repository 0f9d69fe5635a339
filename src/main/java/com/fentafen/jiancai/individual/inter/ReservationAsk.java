/*
 * Builds the reservation request with a 600,000 ms (10 minute) invalid time, and replaces the
 * Common base's domain module with "pre".
 */
package com.fentafen.jiancai.individual.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class ReservationAsk extends Common<ReservationParam,ReservationEntity>{
	public ReservationAsk(Mvc.OnAskResponse response) {
		super(response);
		setInvalidTime(10*60*1000);//10分钟
	}
	@Override
	public void bindBaseDomianModule() {
		super.bindBaseDomianModule();
		// Assigned after the super call, so "pre" overwrites whatever value the base class set.
		baseDomianModule = "pre";
	}

}
