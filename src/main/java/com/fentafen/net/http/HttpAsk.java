/*
 * Declares the request contract: synchronous calls return an HttpResponse, and asynchronous ones
 * report back through OnAskResponse, passing the request url and a caller tag so one callback can
 * tell its requests apart.
 */
package com.fentafen.net.http;

import com.fentafen.YiduException;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;

/**
 * @ClassName: HttpAsk
 * @Description: Http请求接口
 * 
 */
public interface HttpAsk {

	public HttpResponse synAsk( String url, String[] names, String[] values );

	public void asynAsk( String url, String[] names, final String[] values,
			OnAskResponse reponse );

	/**
	 * In the implementation, params alternate name and value, so their count must be even.
	 */
	public void asynAsk( String url, OnAskResponse reponse, String... params );

	public HttpResponse synAsk( String url, List<NameValuePair> param ) throws YiduException;

	public void asynAsk( String url, List<NameValuePair> param, String tag,
			OnAskResponse response );

	/**
	 * 
	 * @ClassName: OnAskResponse
	 * @Description: Http异步请求回调接口
	 * 
	 */
	public interface OnAskResponse {

		public void onResponse( String url, HttpResponse data, String tag );

		public void onResponseFail( String url, String tag, YiduException exception );
	}
}
