/*
 * ParseAble result with the same shape as SubmitCommentEntity_: a boolean succese and a String id,
 * each with a plain getter and setter.
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.mvc.ParseAble;

public class UpdataPvEntity  implements ParseAble{
	private boolean succese;
	private String id;
	
	public boolean isSuccese() {
		return succese;
	}
	public void setSuccese(boolean succese) {
		this.succese = succese;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
}
