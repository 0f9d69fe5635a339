/*
 * Unchecked counterpart of the app's checked exception; each of its four constructors hands the
 * message and cause unchanged to RuntimeException.
 */
package com.fentafen;

public class YiduRuntimeException extends RuntimeException{

	private static final long serialVersionUID = 1262643642258657322L;


	public YiduRuntimeException(String message, Throwable cause) {
		super(message,cause);
	}
	
	public YiduRuntimeException(String message) {
		super(message);
	}
	
	public YiduRuntimeException(Throwable cause) {
		super(cause);
	}
	
	public YiduRuntimeException() {
		super();
	}	
	
}
