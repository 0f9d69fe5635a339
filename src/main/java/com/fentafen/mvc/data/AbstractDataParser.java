/*
 * Gates a server reply in two stages: adapteResporse accepts only HTTP status codes from 200 to
 * 206, and analyse turns a failed head into an exception whose cause separates a lost login from
 * other server errors.
 */
package com.fentafen.mvc.data;

import com.fentafen.YiduException;
import com.fentafen.mvc.ParseAble;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

public abstract class AbstractDataParser implements DataParser {

	public Response adapteResporse(HttpResponse response) throws YiduException {
		if (response == null) {
			throw new IllegalArgumentException("HttpResponse is null");
		}

		int httpStateCode = response.getStatusLine().getStatusCode();
		// Example: 204 passes through, while 304 or 500 throws with an HttpStateException cause.
		if (httpStateCode < HttpStatus.SC_OK || httpStateCode > HttpStatus.SC_PARTIAL_CONTENT) {
			throw new YiduException(new HttpStateException(httpStateCode));
		}
		return new Response(response);
	}

	public Body analyse(Response response) throws YiduException {
		Head head = response.getHead();
		// The body is returned only when the head's status is exactly the success flag.
		if (head.isAskSuccess() == false) {
			if (Head.LOGINOUTTIME.equals(head.getErrorCode())) {
				throw new YiduException("",new LoginOffException(head.getErrorMsg()));
			} else {
				throw new YiduException("Server error" , new ControllerFailException(
						head.getErrorCode(), head.getErrorMsg()));
			}
		}

		return response.getBody();
	}

	public <T extends ParseAble> T injectTo(Body body, Class<T> klass)
			throws YiduException {
		return null;
	}
}
