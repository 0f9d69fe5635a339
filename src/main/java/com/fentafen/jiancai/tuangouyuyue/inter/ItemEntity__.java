/*
 * Plain holder for one entry with id, name and up_cat strings; no setter checks its input, so any
 * field stays null until it is set.
 */
package com.fentafen.jiancai.tuangouyuyue.inter;

import com.fentafen.mvc.ParseAble;

public class ItemEntity__ implements ParseAble {

	private String id;
	private String name;
	private String up_cat;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUp_cat() {
		return up_cat;
	}

	public void setUp_cat(String up_cat) {
		this.up_cat = up_cat;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
