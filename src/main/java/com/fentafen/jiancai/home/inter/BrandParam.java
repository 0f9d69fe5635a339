/*
 * The same shape as BrandIntroParam: a preset tagId and a settable id.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParamAble;

public class BrandParam implements ParamAble {
	private String tagId = "brands_base";
	private String id;

	public void setId(String id) {
		this.id = id;
	}

}
