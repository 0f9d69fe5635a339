/*
 * Holds a parsed result as one list of CaseEntity_ items, null until setArray is called.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class CaseEntity implements ParseAble {
	private List<CaseEntity_> array;

	public List<CaseEntity_> getArray() {
		return array;
	}

	public void setArray(List<CaseEntity_> array) {
		this.array = array;
	}
}
