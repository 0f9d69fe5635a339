/*
 * One row of a BrandShowEntity_ group, made of a title and an image path.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParseAble;

public class BrandShowEntity__ implements ParseAble {
	private String title;
	private String path;

	public String getTitle() {
		return title;
	}

	public String getPath() {
		return path;
	}

}
