/*
 * Selects one record by id under a preset tagId that has no setter.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.mvc.ParamAble;

public class CompanyInfoParam implements ParamAble {
	private String tagId = "teamactiv";
	private String id;

	public void setId(String id) {
		this.id = id;
	}

}
