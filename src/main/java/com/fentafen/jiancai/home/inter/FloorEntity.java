/*
 * Parsed result whose only content is a list of FloorEntity_ items held in array.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class FloorEntity implements ParseAble {

	private List<FloorEntity_> array;

	public List<FloorEntity_> getArray() {
		return array;
	}

	public void setArray(List<FloorEntity_> array) {
		this.array = array;
	}
	
	
}
