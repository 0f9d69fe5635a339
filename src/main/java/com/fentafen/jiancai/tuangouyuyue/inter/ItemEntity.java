/*
 * Wraps the array of ItemEntity_ elements in a reply, with a plain getter and setter that do no
 * null checks.
 */
package com.fentafen.jiancai.tuangouyuyue.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class ItemEntity implements ParseAble {

	private List<ItemEntity_> array;

	public List<ItemEntity_> getArray() {
		return array;
	}

	public void setArray(List<ItemEntity_> array) {
		this.array = array;
	}

}
