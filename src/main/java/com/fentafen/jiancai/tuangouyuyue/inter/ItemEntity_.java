/*
 * A tagged group: a tag plus a list of ItemEntity__ rows, both null until filled.
 */
package com.fentafen.jiancai.tuangouyuyue.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class ItemEntity_ implements ParseAble {
	private String tag;
	private List<ItemEntity__> array;

	public String getTag() {
		return tag;
	}

	public List<ItemEntity__> getArray() {
		return array;
	}

}
