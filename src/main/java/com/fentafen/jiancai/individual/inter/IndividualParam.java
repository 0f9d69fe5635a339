/*
 * Selects a record by id under a preset tagId that has no setter.
 */
package com.fentafen.jiancai.individual.inter;

import com.fentafen.mvc.ParamAble;

public class IndividualParam implements ParamAble {
	private String tagId = "user_info";
	private String id;

	public void setId(String id) {
		this.id = id;
	}

}
