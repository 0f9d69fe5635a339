/*
 * Describes one picture by its path, a mod_id, a type and a tableId. All are strings, set
 * separately, and each stays null until its setter runs.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParamAble;

public class PicAddParam implements ParamAble {
	private String path;
	private String mod_id;
	private String type;
	private String tableId;

	public void setPath(String path) {
		this.path = path;
	}

	public void setMod_id(String mod_id) {
		this.mod_id = mod_id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

}
