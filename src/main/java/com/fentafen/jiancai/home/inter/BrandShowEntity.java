/*
 * Parsed result whose only content is a list of BrandShowEntity_ items held in array.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class BrandShowEntity implements ParseAble {

	private List<BrandShowEntity_> array;

	public List<BrandShowEntity_> getArray() {
		return array;
	}

	public void setArray(List<BrandShowEntity_> array) {
		this.array = array;
	}
	
	
}
