/*
 * Request parameters for ActAsk. tableId defaults to jcwactapp. device_id stays null until
 * setDevice_id is called.
 */
package com.fentafen.jiancai;

import com.fentafen.mvc.ParamAble;

public class ActParam implements ParamAble {
	private String tableId = "jcwactapp";
	private String device_id;

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

}
