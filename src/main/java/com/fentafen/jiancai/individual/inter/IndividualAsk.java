/*
 * Builds the request for individual data, with the Common base class given a 600,000 ms (10
 * minute) invalid time.
 */
package com.fentafen.jiancai.individual.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class IndividualAsk extends Common<IndividualParam,IndividualEntity>{
	public IndividualAsk(Mvc.OnAskResponse response) {
		super(response);
		setInvalidTime(10 * 60 * 1000);//10分钟
	}
}
