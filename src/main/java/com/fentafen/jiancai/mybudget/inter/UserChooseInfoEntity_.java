/*
 * A read-only detail entry: user name, brand name, unit, price, remark, pv and pic, all as
 * strings. Compared with UserChooseEntity_, it adds user name, unit and pv but has no id.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParseAble;

public class UserChooseInfoEntity_ implements ParseAble {
	private String user_name;
	private String brand_name;
	private String unit;
	private String price;
	private String remark;
	private String pv;
	private String pic;

	public String getUser_name() {
		return user_name;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getUnit() {
		return unit;
	}

	public String getPrice() {
		return price;
	}

	public String getRemark() {
		return remark;
	}

	public String getPv() {
		return pv;
	}

	public String getPic() {
		return pic;
	}

}
