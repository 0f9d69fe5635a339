/*
 * Holds one row of the list inside GroupEntity: ten String fields behind plain getters and setters
 * with no checks, so any field may be null if it was never set. Counts such as pv and reg_no are
 * strings as well and must be parsed by whoever needs a number. CompanyInfoEntity has the same ten
 * fields and adds content.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.mvc.ParseAble;

public class GroupEntity_ implements ParseAble {
	private String advpic;
	private String id;
	private String act_date;
	private String title;
	private String bus_line;
	private String tel;// 联系方式
	private String pv;// 浏览量
	private String addr;// 详细地址
	private String reg_no;// 报名人数
	private String intro;// 简介

	public String getAdvpic() {
		return this.advpic;
	}

	public void setAdvpic(String advpic) {
		this.advpic = advpic;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAct_date() {
		return this.act_date;
	}

	public void setAct_date(String act_date) {
		this.act_date = act_date;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBus_line() {
		return this.bus_line;
	}

	public void setBus_line(String bus_line) {
		this.bus_line = bus_line;
	}

	public String getTel() {
		return this.tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPv() {
		return this.pv;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public String getAddr() {
		return this.addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getReg_no() {
		return this.reg_no;
	}

	public void setReg_no(String reg_no) {
		this.reg_no = reg_no;
	}

	public String getIntro() {
		return this.intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

}
