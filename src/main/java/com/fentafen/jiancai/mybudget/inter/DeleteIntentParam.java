/*
 * Request fields for removing an entry from the intent list, with the same user_id, choose_id and
 * tableId fields as AddMyIntentParam.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParamAble;

public class DeleteIntentParam implements ParamAble {
	
	private String user_id;
	private String choose_id;
	/**
	 * Unlike AddMyIntentParam, this has no default and stays null until setTableId is called.
	 */
	private String tableId;
	
	public String getChoose_id() {
		return choose_id;
	}
	public void setChoose_id(String choose_id) {
		this.choose_id = choose_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getTableId() {
		return tableId;
	}
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	
	

}
