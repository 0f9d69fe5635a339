/*
 * Fixed once it is built: tableId and id come only from the constructor, and there are no setters.
 */
package com.fentafen.jiancai.common_inter;

import com.fentafen.mvc.ParamAble;

public class UpdataPvParam implements ParamAble {
	private String tableId;
	private String id;

	public UpdataPvParam(String tableId, String id) {
		this.tableId = tableId;
		this.id = id;
	}

}
