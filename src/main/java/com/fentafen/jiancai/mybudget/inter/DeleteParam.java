/*
 * Names one row by id and tableId. Both start as null until they are set.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParamAble;

public class DeleteParam implements ParamAble {
	private String id;
	private String tableId;

	public void setId(String id) {
		this.id = id;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

}
