/*
 * A read-only entry with id, cat_id, user_id, brand name, price, remark and pic, all as strings.
 * It has every field of UserChooseEntity_ plus cat_id and user_id, but the two classes share no
 * supertype besides ParseAble.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParseAble;

public class MyIntentEntity__ implements ParseAble {
	private String id;
	private String cat_id;
	private String user_id;
	private String brand_name;
	private String price;
	private String remark;
	private String pic;

	public String getId() {
		return id;
	}

	public String getCat_id() {
		return cat_id;
	}

	public String getUser_id() {
		return user_id;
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
