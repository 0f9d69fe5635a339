/*
 * Wraps the list of GroupEntity_ rows in the field array; it is the answer type of GroupAsk and
 * GoodGroupAsk.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class GroupEntity implements ParseAble {

	private List<GroupEntity_> array;

	public List<GroupEntity_> getArray() {
		return array;
	}

	public void setArray(List<GroupEntity_> array) {
		this.array = array;
	}

}
