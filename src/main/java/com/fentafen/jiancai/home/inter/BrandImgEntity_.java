/*
 * A read-only pair made of an image path and a title, both strings.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParseAble;

public class BrandImgEntity_ implements ParseAble {
	private String path;
	private String title;

	public String getPath() {
		return path;
	}

	public String getTitle() {
		return title;
	}

}
