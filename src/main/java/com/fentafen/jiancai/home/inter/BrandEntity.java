/*
 * Parsed brand record returned by BrandAsk, holding flat text fields for pictures, intro and
 * contact details plus two yes/no flags. Every member is a plain field with a getter and setter,
 * and nothing is checked or derived. A field stays null, or false for the booleans, when the
 * response does not set it.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParseAble;

public class BrandEntity implements ParseAble {

	private String id;
	
	private String name;
	
	private String advpic;
	
	private String newspic;
	
	private String coupic;
	
	private String adv_img;	
	
	/**
	 * pv is kept as text, so any arithmetic on it needs parsing first.
	 */
	private String pv;	
	
	/**
	 * iscoupons and ispronews are primitives, so an unset value reads as false rather than null.
	 */
	private boolean iscoupons;	
	
	private boolean ispronews;
	
	private String intro;	
	
	/**
	 * qq_no, tel_no and weixin_no are separate contact fields, and tel below is yet another one,
	 * each with its own accessors.
	 */
	private String qq_no;	
	
	private String tel_no;	
	
	private String weixin_no;	
	
	
	/**
	 * tel and tel_no are independent fields, and setting one leaves the other unchanged.
	 */
	private String tel;
	
	private  String addr;

	public String getAdv_img() {
		return adv_img;
	}

	public void setAdv_img(String adv_img) {
		this.adv_img = adv_img;
	}

	public String getWeixin_no() {
		return weixin_no;
	}

	public void setWeixin_no(String weixin_no) {
		this.weixin_no = weixin_no;
	}

	public String getTel_no() {
		return tel_no;
	}

	public void setTel_no(String tel_no) {
		this.tel_no = tel_no;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public boolean isIspronews() {
		return ispronews;
	}

	public void setIspronews(boolean ispronews) {
		this.ispronews = ispronews;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Boolean getters use the isIs… form, which follows from the field names iscoupons and
	 * ispronews.
	 */
	public boolean isIscoupons() {
		return iscoupons;
	}

	public void setIscoupons(boolean iscoupons) {
		this.iscoupons = iscoupons;
	}

	public String getQq_no() {
		return qq_no;
	}

	public void setQq_no(String qq_no) {
		this.qq_no = qq_no;
	}

	public String getPv() {
		return pv;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public String getAdvpic() {
		return advpic;
	}

	public void setAdvpic(String advpic) {
		this.advpic = advpic;
	}

	public String getNewspic() {
		return newspic;
	}

	public void setNewspic(String newspic) {
		this.newspic = newspic;
	}

	public String getCoupic() {
		return coupic;
	}

	public void setCoupic(String coupic) {
		this.coupic = coupic;
	}
	
	
	
	
}
