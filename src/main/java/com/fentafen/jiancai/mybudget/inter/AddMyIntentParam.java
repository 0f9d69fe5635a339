/*
 * Request fields for adding a category to the user's intent list: callers set user_id and
 * choose_id, while tableId starts with a fixed value.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParamAble;

public class AddMyIntentParam implements ParamAble {
	
	//将某分类放到我的意向(我的预算)的接口
	
	private String tableId ="jghttapp";
	private String user_id;
	private String choose_id;
	
	public String getTableId() {
		return tableId;
	}
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	
	public String getChoose_id() {
		return choose_id;
	}
	public void setChoose_id(String choose_id) {
		this.choose_id = choose_id;
	}
	

}
