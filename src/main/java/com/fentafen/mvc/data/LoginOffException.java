/*
 * Cause used when the reply head carries the LOGINOUTTIME error code.
 */
package com.fentafen.mvc.data;

public class LoginOffException  extends Exception {
	private static final long serialVersionUID = 1L;

	public LoginOffException(String msg) {
		super("Login Off : " + msg);
	}

}
