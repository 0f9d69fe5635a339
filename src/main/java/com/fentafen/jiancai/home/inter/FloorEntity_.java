/*
 * One item in FloorEntity's list, shared by FloorAsk and GoodFloorAsk. It holds the text fields
 * id, name, pv, logo and adv_img plus two flags, each with a plain getter and setter.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParseAble;

public class FloorEntity_ implements ParseAble {

	private String id;

	private String name;
	
	/**
	 * pv is text, so numeric use needs parsing.
	 */
	private String pv;
	
	private String logo;
	
	private String adv_img;

	/**
	 * Both flags are primitives that read false when the response omits them.
	 */
	private boolean ispronews;
	
	private boolean iscoupons;
	
	
	public String getAdv_img() {
		return adv_img;
	}

	public void setAdv_img(String adv_img) {
		this.adv_img = adv_img;
	}

	public String getId() {
		return id;
	}

	public String getPv() {
		return pv;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isIscoupons() {
		return iscoupons;
	}

	public void setIscoupons(boolean iscoupons) {
		this.iscoupons = iscoupons;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}



	public boolean isIspronews() {
		return ispronews;
	}

	public void setIspronews(boolean ispronews) {
		this.ispronews = ispronews;
	}

	
	
	
}
