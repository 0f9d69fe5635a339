package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParseAble;

/**
 * Result of a "comInsert" request from YusuanAsk.
 */
public class YusuanEntity implements ParseAble {
	private String id;
	/**
	 * Defaults to false, so an unset result reads as failure; id stays null until set.
	 */
	private boolean succese;

	/**
	 * @return the succese
	 */
	public boolean isSuccese() {
		return succese;
	}

	/**
	 * @param succese
	 *            the succese to set
	 */
	public void setSuccese(boolean succese) {
		this.succese = succese;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
}
