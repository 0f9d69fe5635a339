/*
 * Exception cause holding the server's failure code and message, formatted as code@msg, for a
 * failed reply head.
 */
package com.fentafen.mvc.data;

public class ControllerFailException  extends Exception {
	private static final long serialVersionUID = 1L;

	public ControllerFailException(String failCode,String msg) {
		super("DataParser of Mvc failed from Server :" + failCode +"@" + msg);
	}
}
