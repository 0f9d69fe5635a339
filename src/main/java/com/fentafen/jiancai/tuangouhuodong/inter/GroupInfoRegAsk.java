/*
 * Fetches the GroupInfoRegEntity pages that GroupInfoFragment3 lists, and sets an invalid time of
 * 10*60*1000.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class GroupInfoRegAsk extends Common<GroupInfoRegParam, GroupInfoRegEntity> {

	public GroupInfoRegAsk(Mvc.OnAskResponse ps) {
		super(ps);
		setInvalidTime(10 * 60 * 1000);
	}

}
