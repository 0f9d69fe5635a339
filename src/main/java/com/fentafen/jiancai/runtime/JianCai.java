/*
 * Keeps session state for the whole process in one instance built when the class loads. That state
 * is the user id, phone, nickname and a cached category list. Login is judged only by comparing
 * userId with the guest id, so setting a new userId changes the login state but leaves tel and
 * nick as they were.
 */
package com.fentafen.jiancai.runtime;

import com.fentafen.jiancai.home.inter.CatEntity;

/**
 * The logged-in user and the category list, kept in memory for the whole process.
 */
public class JianCai {

	/**
	 * The guest id means logged out.
	 */
	private static final String GUEST = "mekcndl7jh53dxk";

	/**
	 * Built once during class initialization, so jianCai() and getJianCai() always return this
	 * same object.
	 */
	private static final JianCai jianCai = new JianCai();

	private String userId = GUEST;
	private String tel = "";
	private String nick = "";
	/**
	 * Null until the categories are first loaded.
	 */
	private CatEntity runTimeCatEntity;

	public static JianCai jianCai() {
		return jianCai;
	}

	public static JianCai getJianCai() {
		return jianCai;
	}

	public boolean isLogin() {
		// A null userId also counts as logged in, because equals on GUEST returns false for null.
		return !GUEST.equals(userId);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public CatEntity getRunTimeCatEntity() {
		return runTimeCatEntity;
	}

	public void setRunTimeCatEntity(CatEntity runTimeCatEntity) {
		this.runTimeCatEntity = runTimeCatEntity;
	}

}
