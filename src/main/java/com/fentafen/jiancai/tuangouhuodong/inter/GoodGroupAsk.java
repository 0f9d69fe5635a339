/*
 * Request from GroupParam to GroupEntity with nothing beyond the inherited constructor.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class GoodGroupAsk extends Common<GroupParam, GroupEntity> {

	public GoodGroupAsk(Mvc.OnAskResponse ps) {
		super(ps);
	}
	
}
