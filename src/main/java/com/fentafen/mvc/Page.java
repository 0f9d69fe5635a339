package com.fentafen.mvc;

/**
 * 分頁實體对象
 */
public class Page {

	/** 页码 */
	private int pn = 1;

	/** 页大小 */
	private int ps = 10;

	/**
	 * 页大小
	 * 
	 * @return
	 */
	public int getPs() {
		return ps;
	}

	/**
	 * 每页显示数量
	 * 
	 * @param ps
	 */
	public void setPs(int ps) {
		// Page size never drops below 10: setPs(3) stores 10, setPs(25) stores 25.
		this.ps = ps < 10 ? 10 : ps;
	}

	/**
	 * 页码
	 * 
	 * @return
	 */
	public int getPn() {
		return pn;
	}

	/**
	 * 页码
	 * 
	 * @param pn
	 */
	public void setPn(int pn) {
		this.pn = pn;
	}

	public void nextPage() {
		pn++;
	}

	/**
	 * 重置分页,将重新开始分页
	 */
	public void reset() {
		pn = 1;
	}

}
