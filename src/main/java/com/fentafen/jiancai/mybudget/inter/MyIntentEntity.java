/*
 * Reply for the intent-list request, holding a flat list of MyIntentEntity__ items under array;
 * the list is null until setArray is called.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class MyIntentEntity implements ParseAble {
	
	private List<MyIntentEntity__> array;

	public List<MyIntentEntity__> getArray() {
		return array;
	}

	public void setArray(List<MyIntentEntity__> array) {
		this.array = array;
	}
	
}
