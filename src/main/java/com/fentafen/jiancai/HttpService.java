/*
 * Base for HTTP requests. Every subclass is sent through the data service taken from the
 * application's service facade, and targets the HttpConstant release and debug base addresses.
 */
package com.fentafen.jiancai;

import com.fentafen.app.YiduApplaction;
import com.fentafen.constant.HttpConstant;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParamAble;
import com.fentafen.mvc.ParseAble;

/**
 * 供其它界面访问http的base
 */
public abstract class HttpService<T extends ParamAble, V extends ParseAble>
		extends Mvc<T, V> {

	protected HttpService(OnAskResponse response) {
		super(response);
		// The executer is read from the application object here, so that object must exist before
		// any request is constructed.
		this.executer = YiduApplaction.app().getServiceFacade().getDataService();
		this.minSpaceTime = 0;
	}

	@Override
	public void bindBaseDomain() {
		baseDomain = HttpConstant.baseDomain;
	}

	@Override
	public void bindDebugBaseDomain() {
		baseDomainOfDebug = HttpConstant.debugBaseDomain;

	}
}
