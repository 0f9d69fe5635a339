/*
 * Parsed reply of the registered-users request, holding one page of RegisteredPeopleEntity_ rows
 * that Invitation3Fragment reads through getArray.
 */
package com.fentafen.jiancai.zhuangxiuzhaobiao.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class RegisteredPeopleEntity implements ParseAble {
	private List<RegisteredPeopleEntity_> array;

	public List<RegisteredPeopleEntity_> getArray() {
		return array;
	}

	public void setArray(List<RegisteredPeopleEntity_> array) {
		this.array = array;
	}
}
