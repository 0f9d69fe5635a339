/*
 * Collects the fields of one new entry as strings, each set on its own: tableId, brand name,
 * category, price, remark, unit and user id. Nothing here is required or validated, so any setter
 * left uncalled leaves its field null. Price is text as well, so no numeric check happens at this
 * point.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParamAble;

public class ChooseAddParam implements ParamAble {
	private String tableId;
	private String brand_name;
	private String cat_id;
	private String price;
	private String remark;
	private String unit;
	private String user_id;

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
