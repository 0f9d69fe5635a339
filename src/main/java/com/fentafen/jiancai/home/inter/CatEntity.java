/*
 * Parsed result whose only content is a list of CatEntity_ items held in array.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class CatEntity implements ParseAble {

	private List<CatEntity_> array;

	public List<CatEntity_> getArray() {
		return array;
	}

	public void setArray(List<CatEntity_> array) {
		this.array = array;
	}
	
	
}
