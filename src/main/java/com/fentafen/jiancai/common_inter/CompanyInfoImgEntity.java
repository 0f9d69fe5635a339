/*
 * ParseAble result that holds a list of CompanyInfoImgEntity_ items through a plain getter and
 * setter. The array field stays null until setArray is called.
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class CompanyInfoImgEntity implements ParseAble{
	private List<CompanyInfoImgEntity_> array;

	public List<CompanyInfoImgEntity_> getArray() {
		return array;
	}

	public void setArray(List<CompanyInfoImgEntity_> array) {
		this.array = array;
	}


}
