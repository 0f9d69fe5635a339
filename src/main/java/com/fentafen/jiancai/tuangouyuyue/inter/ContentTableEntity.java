/*
 * Holds a reply with a success flag and an id, each with a getter and setter; the flag keeps the
 * field's spelling, succese.
 */
package com.fentafen.jiancai.tuangouyuyue.inter;

import com.fentafen.mvc.ParseAble;

public class ContentTableEntity implements ParseAble {

	private boolean succese;

	public boolean isSuccese() {
		return succese;
	}

	public void setSuccese(boolean succese) {
		this.succese = succese;
	}

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
