/*
 * A read-only listing entry: id, name, pv, logo and adv_img as strings. It also has two boolean
 * flags, iscoupons and ispronews, which default to false. The flag getters keep the is prefix,
 * giving isIscoupons and isIspronews.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParseAble;

public class DecorationEntity_ implements ParseAble {
	private String id;
	private String name;
	private boolean iscoupons;
	private boolean ispronews;
	private String pv;
	private String logo;
	private String adv_img;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isIscoupons() {
		return iscoupons;
	}

	public boolean isIspronews() {
		return ispronews;
	}

	public String getPv() {
		return pv;
	}

	public String getLogo() {
		return logo;
	}

	public String getAdv_img() {
		return adv_img;
	}

}
