/*
 * Wraps a parsed result as one list of DecorationEntity_ items, left null until setArray runs.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class DecorationEntity implements ParseAble {
	private List<DecorationEntity_> array;

	public List<DecorationEntity_> getArray() {
		return array;
	}

	public void setArray(List<DecorationEntity_> array) {
		this.array = array;
	}
}
