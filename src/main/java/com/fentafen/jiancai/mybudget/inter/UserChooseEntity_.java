/*
 * A read-only entry of id, brand name, price, remark and pic. Price is text, so a caller must
 * parse it before doing any arithmetic.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParseAble;

public class UserChooseEntity_ implements ParseAble {
	private String id;
	private String brand_name;
	private String price;
	private String remark;
	private String pic;

	public String getId() {
		return id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getPrice() {
		return price;
	}

	public String getRemark() {
		return remark;
	}

	public String getPic() {
		return pic;
	}

}
