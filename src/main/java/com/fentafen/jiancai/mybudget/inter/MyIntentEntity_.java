/*
 * One grouped entry in the budget and intent reply: a cat_id and a tag together with a nested list
 * of MyIntentEntity__ items, so a single category can carry many items.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class MyIntentEntity_ implements ParseAble {
	
	//我的预算，我的意向的返回类
	
	 private String cat_id;
	 
	 private List<MyIntentEntity__> array;
	 
	 private String tag;

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public List<MyIntentEntity__> getArray() {
		return array;
	}

	public void setArray(List<MyIntentEntity__> array) {
		this.array = array;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	 

}
