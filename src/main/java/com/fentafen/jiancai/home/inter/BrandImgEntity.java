/*
 * Parsed result whose only content is a list of BrandImgEntity_ items held in array.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class BrandImgEntity implements ParseAble {
	
	private List<BrandImgEntity_> array;

	public List<BrandImgEntity_> getArray() {
		return array;
	}

	public void setArray(List<BrandImgEntity_> array) {
		this.array = array;
	}
	

}
