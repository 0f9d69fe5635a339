/*
 * A read-only pair made of an image path and its descri text, both strings.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParseAble;

public class AdvEntity_ implements ParseAble {
	private String path;
	private String descri;

	public String getPath() {
		return path;
	}

	public String getDescri() {
		return descri;
	}

}
