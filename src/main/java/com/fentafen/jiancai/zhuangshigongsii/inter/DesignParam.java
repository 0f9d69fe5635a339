/*
 * Collects one form submission of user, tel, city, square, budget, requere, user_id and mod_id,
 * all as strings, with a preset tableId that has no setter. Square and budget are text, so nothing
 * here parses them as numbers or checks their range. Any field left unset stays null.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParamAble;

public class DesignParam implements ParamAble {
	private String tableId = "free_design";
	private String user;
	private String tel;
	private String city;
	private String square;
	private String budget;
	private String requere;
	private String user_id;
	private String mod_id;

	public void setUser(String user) {
		this.user = user;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setSquare(String square) {
		this.square = square;
	}

	public void setBudget(String budget) {
		this.budget = budget;
	}

	public void setRequere(String requere) {
		this.requere = requere;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setMod_id(String mod_id) {
		this.mod_id = mod_id;
	}

}
