/*
 * Sends a GroupInfoSignUpParam and reads a GroupInfoSignUpEntity_ back, under the module name
 * comInsert and with no invalid time set.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class GroupInfoSignUpAsk extends Common<GroupInfoSignUpParam, GroupInfoSignUpEntity_> {

	public GroupInfoSignUpAsk(Mvc.OnAskResponse ps) {
		super(ps);
	}
	
	@Override public void bindBaseDomianModule() {
		baseDomianModule="comInsert";
	}

}
