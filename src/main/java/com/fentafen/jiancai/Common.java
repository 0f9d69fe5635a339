/*
 * Base for the query requests in this package. It binds every subclass to the comQuerys module.
 * Its bindPath sets nothing, so the path keeps whatever value Mvc starts with.
 */
package com.fentafen.jiancai;

import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParamAble;
import com.fentafen.mvc.ParseAble;

/**
 * 供数据查询的接口
 */
public class Common<T extends ParamAble, V extends ParseAble> extends
		HttpService<T, V> {

	public Common(Mvc.OnAskResponse response) {
		super(response);
	}

	@Override
	public void bindBaseDomianModule() {
		baseDomianModule = "comQuerys";
	}

	@Override
	public void bindPath() {
	}

}
