/*
 * Checked exception for the app; its four constructors pass the message and cause unchanged to
 * Exception.
 */
package com.fentafen;

public class YiduException extends Exception{

	private static final long serialVersionUID = 3258651706795084595L;


	public YiduException(String message) {
		super(message);
	}
	public YiduException(String message, Throwable cause) {
		super(message,cause);
	}

	public YiduException(Throwable cause) {
		super(cause);
	}

	public YiduException() {
		super();
	}	
	
}
