/*
 * Parsed result whose only content is a list of AdvEntity_ items held in array, with a plain
 * getter and setter.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class AdvEntity implements ParseAble {
	
	private List<AdvEntity_> array;

	public List<AdvEntity_> getArray() {
		return array;
	}

	public void setArray(List<AdvEntity_> array) {
		this.array = array;
	}
	
	

}
