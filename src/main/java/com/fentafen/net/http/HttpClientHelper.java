/*
 * Lazily builds one process-wide HttpClient and hands back that same instance on every later call.
 * Its pooling connection manager has a socket factory registered only for the http scheme.
 */
package com.fentafen.net.http;

import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * One HttpClient shared by all requests and image loads, safe for concurrent use (pooled connections).
 */
public final class HttpClientHelper {

	/**
	 * This stays null until the first getThreadSafeClient call. The method is synchronized and is
	 * the only writer, so two first callers cannot build two clients.
	 */
	private static HttpClient client;

	/**
	 * No wrapper is added, so IOExceptions reach the caller of execute as they are; a refused
	 * connection is an HttpHostConnectException, which HttpExecuter answers from its cache.
	 */
	public static synchronized HttpClient getThreadSafeClient() {
		// A URL with any scheme other than http finds no socket factory in this registry.
		if (client == null) {
			// The app's servers are all plain http.
			client = HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(
					RegistryBuilder.<ConnectionSocketFactory>create()
							.register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
		}
		return client;
	}

}
