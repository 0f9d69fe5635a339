/*
 * Sends form-encoded POST requests through an injected HttpClient. The synchronous methods run on
 * the calling thread: the list-based synAsk wraps failures in YiduException, while the array-based
 * one prints them and returns null. Each asynchronous overload builds a name-value list and passes
 * it to the list-based asynAsk. That method encodes the body as UTF-8 and gives the request,
 * callback, url and tag to a new ServiceRequestTask. The task executes the request in the
 * background, stores the outcome in an HttpAskResult, and dispatches it to the callback in
 * onPostExecute.
 */
package com.fentafen.net.http;

import android.os.AsyncTask;

import com.fentafen.YiduException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName: HttpAskImpl
 * @Description: Http请求实现类
 * 
 */
public class HttpAskImpl implements HttpAsk {

	/**
	 * Every request uses this client, and asynchronous requests call it from the task's worker
	 * thread.
	 */
	private HttpClient client = null;

	public HttpAskImpl( HttpClient client ) {

		this.client = client;
	}

	@Override
	public HttpResponse synAsk( String url, String[] names, String[] values ) {

		HttpResponse response = null;

		// A null url yields null without contacting the client.
		if ( url == null ) {

			return null;
		}

		HttpPost request = new HttpPost( url );

		List<NameValuePair> formparams = new ArrayList<NameValuePair>();

		// With null names the form body is empty; values must be at least as long as names or the
		// loop throws ArrayIndexOutOfBoundsException, and extra values are ignored.
		if ( names != null ) {

			for ( int i = 0; i < names.length; i++ ) {

				formparams.add( new BasicNameValuePair( names[ i ], values[ i ] ) );
			}
		}

		// Encoding and I/O failures are only printed and leave response null, so null comes back
		// both for a null url and for a failed request.
		try {

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity( formparams, "UTF-8" );

			request.setEntity( entity );

			response = client.execute( request );

		} catch ( UnsupportedEncodingException e ) {

			e.printStackTrace();
		} catch ( ClientProtocolException e ) {

			e.printStackTrace();
		} catch ( IOException e ) {

			e.printStackTrace();
		}

		return response;
	}

	@Override
	public HttpResponse synAsk( String url, List<NameValuePair> param ) throws YiduException {

		HttpResponse response = null;

		if ( url == null ) {

			return null;
		}

		HttpPost request = new HttpPost( url );

		try {

			// The UTF-8 form encoding turns name q with value "a b" into the body q=a+b.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity( param, "UTF-8" );

			request.setEntity( entity );

			response = client.execute( request );

		} catch ( UnsupportedEncodingException e ) {

			throw new YiduException( "HTTP 请求参数异常", e );
		} catch ( ClientProtocolException e ) {

			throw new YiduException( "HTTP 协议错误", e );
		} catch ( IOException e ) {

			throw new YiduException( "HTTP IO异常", e );
		}

		return response;
	}

	@Override
	public void asynAsk( String url, String[] names, String[] values, OnAskResponse reponse ) {

		List<NameValuePair> formparams = new ArrayList<NameValuePair>();

		if ( names != null ) {

			for ( int i = 0; i < names.length; i++ ) {

				formparams.add( new BasicNameValuePair( names[ i ], values[ i ] ) );
			}
		}

		// The tag is passed as an empty string, so callbacks receive "" rather than null.
		asynAsk( url, formparams, "", reponse );
	}

	@Override
	public void asynAsk( String url, OnAskResponse reponse, String... params ) {

		List<NameValuePair> formparams = new ArrayList<NameValuePair>();

		// Arguments are read in name-value pairs, so ("id","7","page","2") becomes id=7 and
		// page=2; an odd count makes params[i + 1] run past the end and throw.
		for ( int i = 0; i < params.length; i += 2 ) {

			formparams.add( new BasicNameValuePair( params[ i ], params[ (i + 1) ] ) );
		}

		asynAsk( url, formparams, "", reponse );
	}

	@Override
	public void asynAsk( String url, List<NameValuePair> param, String tag,
			OnAskResponse reponse ) {

		// With a null url, no task starts and the callback is never invoked.
		if ( url != null ) {

			HttpPost request = new HttpPost( url );

			try {

				UrlEncodedFormEntity entity = new UrlEncodedFormEntity( param, "UTF-8" );

				request.setEntity( entity );

				// Each request gets a new task because an AsyncTask instance can execute only
				// once.
				ServiceRequestTask task = new ServiceRequestTask();

				// doInBackground reads its arguments by position in this order: request, callback,
				// url, tag.
				task.execute( request, reponse, url, tag );

			} catch ( UnsupportedEncodingException e ) {

				// When encoding fails, the task is not started and the callback is not called.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * @ClassName: ServiceRequestTask
	 * 
	 */
	private class ServiceRequestTask extends AsyncTask<Object, Void, HttpAskResult> {

		/**
		 * This runs on the main thread, so every callback is delivered there.
		 */
		@Override
		protected void onPostExecute( HttpAskResult result ) {

			super.onPostExecute( result );

			if ( result != null ) {

				result.doResponse();
			}
		}

		@Override
		protected HttpAskResult doInBackground( Object... params ) {

			HttpAskResult result = new HttpAskResult();

			// With fewer than two arguments there is no callback to read, so the exception is set
			// but doResponse finds no callback and calls nothing.
			if ( params == null || params.length < 2 ) {

				result.setException( new YiduException( "请求参数缺失！" ) );

				return result;
			}

			// The url and tag are set only when all four arguments are present; with three, both
			// stay null.
			if ( params.length > 3 ) {

				result.setUrl( (String) params[ 2 ] );
				result.setTag( (String) params[ 3 ] );
			}

			result.setResponse( (OnAskResponse) params[ 1 ] );

			HttpResponse response = null;

			try {

				// This blocks the worker thread, and params[0] must be an HttpUriRequest or the
				// cast throws.
				response = client.execute( (HttpUriRequest) params[ 0 ] );

			} catch ( ClientProtocolException e ) {

				result.setException( new YiduException( "HTTP连接失败", e ) ); // 协议错误

			} catch ( IOException e ) {

				result.setException( new YiduException( "HTTP IO异常", e ) ); // IO异常
			}

			// After a failure, response is still null, and the stored exception steers doResponse
			// to onResponseFail.
			result.setData( response );

			return result;
		}
	}

	/**
	 * 
	 * @ClassName: HttpAskResult
	 * 
	 */
	private class HttpAskResult {

		/**
		 * When this is null, doResponse drops the outcome.
		 */
		private OnAskResponse response;

		private YiduException exception;

		private HttpResponse data;

		private String url;

		private String tag;

		public String getUrl() {

			return url;
		}

		public void setUrl( String url ) {

			this.url = url;
		}

		public OnAskResponse getResponse() {

			return response;
		}

		public void setResponse( OnAskResponse response ) {

			this.response = response;
		}

		public YiduException getException() {

			return exception;
		}

		public void setException( YiduException exception ) {

			this.exception = exception;
		}

		public HttpResponse getData() {

			return data;
		}

		public void setData( HttpResponse data ) {

			this.data = data;
		}

		/**
		 * An exception takes precedence, so data is passed only when execute returned normally.
		 */
		public void doResponse() {

			if ( getResponse() != null ) {

				if ( getException() != null ) {

					getResponse().onResponseFail( url, getTag(), getException() );
				} else {

					getResponse().onResponse( getUrl(), getData(), getTag() );
				}
			}
		}

		public String getTag() {

			return tag;
		}

		public void setTag( String tag ) {

			this.tag = tag;
		}
	}
}
