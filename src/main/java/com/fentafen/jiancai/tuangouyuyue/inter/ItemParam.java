/*
 * Request parameters with defaults: tagId "teampre_base" and catColumn "up_cat", the same name as
 * ItemEntity__'s up_cat field; the setters overwrite them with any value, null included.
 */
package com.fentafen.jiancai.tuangouyuyue.inter;

import com.fentafen.mvc.ParamAble;

public class ItemParam implements ParamAble {

	private String tagId = "teampre_base";
	private String catColumn = "up_cat";

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getCatColumn() {
		return catColumn;
	}

	public void setCatColumn(String catColumn) {
		this.catColumn = catColumn;
	}

}
