/*
 * Flat result holder for one company record: thirteen String fields and two booleans, each with a
 * plain getter and setter and no checks. Strings stay null and booleans false until a setter runs,
 * so callers must handle missing values. The boolean accessors follow the JavaBean is-prefix form,
 * giving isIscoupons and isIspronews for the properties iscoupons and ispronews.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParseAble;

public class DecCompanyInfoEntity implements ParseAble {
	private String id;
	private String logo;
	private boolean iscoupons;
	private String tel;
	private String name;
	private String advpic;
	/**
	 * pv is kept as a String, so any numeric use needs parsing by the caller.
	 */
	private String pv;
	private boolean ispronews;
	private String addr;
	private String coupic;
	/**
	 * tel_no is a separate field from tel; setting one leaves the other unchanged.
	 */
	private String tel_no;
	private String weixin_no;
	private String qq_no;
	private String newspic;
	/**
	 * adv_img and advpic are independent fields; neither setter touches the other.
	 */
	private String adv_img;

	public String getAdv_img() {
		return adv_img;
	}

	public void setAdv_img(String adv_img) {
		this.adv_img = adv_img;
	}

	public String getNewspic() {
		return newspic;
	}

	public void setNewspic(String newspic) {
		this.newspic = newspic;
	}

	public String getQq_no() {
		return qq_no;
	}

	public void setQq_no(String qq_no) {
		this.qq_no = qq_no;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public boolean isIscoupons() {
		return iscoupons;
	}

	public void setIscoupons(boolean iscoupons) {
		this.iscoupons = iscoupons;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAdvpic() {
		return advpic;
	}

	public void setAdvpic(String advpic) {
		this.advpic = advpic;
	}

	public String getPv() {
		return pv;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public boolean isIspronews() {
		return ispronews;
	}

	public void setIspronews(boolean ispronews) {
		this.ispronews = ispronews;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getCoupic() {
		return coupic;
	}

	public void setCoupic(String coupic) {
		this.coupic = coupic;
	}

}
