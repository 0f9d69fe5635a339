/*
 * Wraps a parsed result as one list of ViewPageEntity_ items; the field is null until setArray.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class ViewPageEntity implements ParseAble {
	private List<ViewPageEntity_> array;

	public List<ViewPageEntity_> getArray() {
		return array;
	}

	public void setArray(List<ViewPageEntity_> array) {
		this.array = array;
	}

}
