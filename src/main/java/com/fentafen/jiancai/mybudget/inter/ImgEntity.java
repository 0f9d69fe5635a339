/*
 * Reply for the image request; its only content is the array list of ImgEntity_ items, which is
 * null until setArray is called.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class ImgEntity implements ParseAble {
	
	//图片接口的返回类
	
	 private List<ImgEntity_> array;

	public List<ImgEntity_> getArray() {
		return array;
	}

	public void setArray(List<ImgEntity_> array) {
		this.array = array;
	}
	
}
