/*
 * A read-only holder for a single image path string.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParseAble;

public class ImgEntity_ implements ParseAble {
	private String path;

	public String getPath() {
		return path;
	}

}
