/*
 * Holds a single string with a getter and setter; Response carries it next to the parsed Head.
 */
package com.fentafen.mvc.data;

/**
 * Raw text of the server's "result" member; the same text is what the DB cache stores.
 */
public class Body {

	private String body;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

}
