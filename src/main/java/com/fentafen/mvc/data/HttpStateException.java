/*
 * Cause recording an HTTP status code outside the accepted 200 to 206 range.
 */
package com.fentafen.mvc.data;

public class HttpStateException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpStateException(int stateCode) {
		super("Http 状态异常:" + stateCode);
	}

}
