/*
 * Selects one record by id. tagId is preset and has no setter.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParamAble;

public class DecCompanyInfoParam implements ParamAble {
	private String tagId = "decro_com";
	private String id;

	public void setId(String id) {
		this.id = id;
	}

}
