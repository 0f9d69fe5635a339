/*
 * Holds the server base addresses that HttpService binds for release and debug requests. Both
 * constants hold the same address.
 */
package com.fentafen.constant;

public interface HttpConstant {
	String baseDomain = "http://app.example:81/";

	String debugBaseDomain = "http://app.example:81/";
}
