/*
 * Holds the list of GroupInfoRegEntity_ rows that GroupInfoRegAsk returns and that
 * GroupInfoFragment3 reads page by page through getArray.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class GroupInfoRegEntity implements ParseAble {

	private List<GroupInfoRegEntity_> array;

	public List<GroupInfoRegEntity_> getArray() {
		return array;
	}

	public void setArray(List<GroupInfoRegEntity_> array) {
		this.array = array;
	}

}
