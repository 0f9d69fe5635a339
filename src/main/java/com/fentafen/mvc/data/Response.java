/*
 * Wraps an HttpResponse, which is fixed at construction, and holds a Head and Body that are set
 * afterwards. Until their setters run, getHead and getBody return null.
 */
package com.fentafen.mvc.data;

import org.apache.http.HttpResponse;

/**
 * The HTTP response with the head and body parsed from it.
 */
public class Response {

	private HttpResponse httpResponse;
	private Head head;
	private Body body;

	public Response(HttpResponse httpResponse) {
		this.httpResponse = httpResponse;
	}

	public HttpResponse getHttpResponse() {
		return httpResponse;
	}

	public Head getHead() {
		return head;
	}

	public void setHead(Head head) {
		this.head = head;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

}
