/*
 * A read-only case entry with id, title and cover_img path. All are strings, filled without
 * setters.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParseAble;

public class CaseEntity_ implements ParseAble {
	private String id;
	private String title;
	private String cover_img;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCover_img() {
		return cover_img;
	}

}
