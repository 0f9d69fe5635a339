/*
 * Request parameters for BrandShowAsk. tagId defaults to "brands_product" and catColumn defaults
 * to "cat_name". mod_id, pageNo and pageSize carry the brand and paging values the caller sets.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParamAble;

public class BrandShowParam implements ParamAble {

	private String tagId = "brands_product";
	
	private String catColumn = "cat_name";
	
	/**
	 * mod_id stays null until the caller sets it.
	 */
	private String mod_id;
	
	/**
	 * pageNo and pageSize default to 0 when never set, and no range check is applied to either.
	 */
	private int pageNo;
	
	private int pageSize;
	
	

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

	public String getMod_id() {
		return mod_id;
	}

	public void setMod_id(String mod_id) {
		this.mod_id = mod_id;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	
	
}
