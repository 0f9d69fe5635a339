/*
 * Collects one form submission of user, tel, city, road, state, user_id and mod_id, with a preset
 * tableId that has no setter. It shares user, tel, city, user_id and mod_id with DesignParam. In
 * place of square, budget and requere, it takes road and state.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParamAble;

public class YusuanParam implements ParamAble {
	private String tableId = "free_yusuan";
	private String user;
	private String tel;
	private String city;
	private String road;
	private String state;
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

	public void setRoad(String road) {
		this.road = road;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setMod_id(String mod_id) {
		this.mod_id = mod_id;
	}

}
