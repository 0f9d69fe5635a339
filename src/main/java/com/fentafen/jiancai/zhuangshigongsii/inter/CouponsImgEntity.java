/*
 * Wraps a parsed result as a single list of CouponsImgEntity_ items; the list stays null unless
 * set.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class CouponsImgEntity implements ParseAble {
	private List<CouponsImgEntity_> array;

	public List<CouponsImgEntity_> getArray() {
		return array;
	}

	public void setArray(List<CouponsImgEntity_> array) {
		this.array = array;
	}
}
