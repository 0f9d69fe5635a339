/*
 * A result holding one boolean success, which is false unless filled in.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParseAble;

public class GetCouponsEntity implements ParseAble {
	private boolean success;

	public boolean isSuccess() {
		return success;
	}

}
