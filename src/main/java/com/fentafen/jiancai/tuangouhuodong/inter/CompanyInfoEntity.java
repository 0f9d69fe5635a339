/*
 * Answer object for CompanyInfoAsk, holding eleven String fields behind plain getters and setters
 * with no checks, so a field stays null until it is set. It carries the same fields as
 * GroupEntity_ plus content.
 */
package com.fentafen.jiancai.tuangouhuodong.inter;

import com.fentafen.mvc.ParseAble;

public class CompanyInfoEntity implements ParseAble {
	private String content;
	private String advpic;
	private String id;
	private String act_date;
	private String title;
	private String bus_line;
	private String tel;
	/**
	 * pv and reg_no are kept as strings like every other field, so code that needs a number must
	 * parse them itself.
	 */
	private String pv;
	private String addr;
	private String reg_no;
	private String intro;

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAdvpic() {
		return advpic;
	}
	public void setAdvpic(String advpic) {
		this.advpic = advpic;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAct_date() {
		return act_date;
	}
	public void setAct_date(String act_date) {
		this.act_date = act_date;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBus_line() {
		return bus_line;
	}
	public void setBus_line(String bus_line) {
		this.bus_line = bus_line;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getPv() {
		return pv;
	}
	public void setPv(String pv) {
		this.pv = pv;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getReg_no() {
		return reg_no;
	}
	public void setReg_no(String reg_no) {
		this.reg_no = reg_no;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}

}
