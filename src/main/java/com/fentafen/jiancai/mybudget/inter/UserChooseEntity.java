/*
 * Reply for the user-choice request, carrying a list of UserChooseEntity_ items under array; the
 * list is null until setArray is called.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class UserChooseEntity implements ParseAble {
	
	//用户选择接口的返回类
	
	private List<UserChooseEntity_> array;

	public List<UserChooseEntity_> getArray() {
		return array;
	}

	public void setArray(List<UserChooseEntity_> array) {
		this.array = array;
	}
	
}
