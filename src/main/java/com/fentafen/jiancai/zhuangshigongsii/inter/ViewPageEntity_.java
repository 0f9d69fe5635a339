/*
 * A read-only holder for one image path string.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParseAble;

public class ViewPageEntity_ implements ParseAble {
	private String path;

	public String getPath() {
		return path;
	}

}
