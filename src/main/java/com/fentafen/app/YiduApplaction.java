/*
 * Application subclass that builds one ServiceFacade from the base context at startup and exposes
 * itself through a static accessor, which returns null until onCreate has run.
 */
package com.fentafen.app;

import android.app.Application;

import com.fentafen.mvc.ServiceFacade;

public class YiduApplaction extends Application {
	private ServiceFacade serviceFacade;
	private static YiduApplaction the;

	public ServiceFacade getServiceFacade() {
		return serviceFacade;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		the = this;
		serviceFacade = new ServiceFacade(this.getBaseContext());
	}

	public static YiduApplaction app() {
		return the;
	}

}
