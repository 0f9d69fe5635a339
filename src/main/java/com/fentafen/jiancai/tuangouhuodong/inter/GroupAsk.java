/*
 * Same GroupParam-to-GroupEntity request as GoodGroupAsk, but it also sets an invalid time of
 * 10*60*1000.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class GroupAsk extends Common<GroupParam, GroupEntity> {

	public GroupAsk(Mvc.OnAskResponse ps) {
		super(ps);
		this.setInvalidTime(10*60*1000);
	}
	
}
