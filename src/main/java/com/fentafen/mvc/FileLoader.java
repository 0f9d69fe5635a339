/*
 * HTTP resource loader over a shared HttpClient. downLoad sends a GET and gives the body stream to
 * a Convert callback, which turns it into a value. upLoad POSTs a file through a
 * progress-reporting entity and reads the stored path from a JSON reply. Failures in downLoad
 * surface as YiduException, while upLoad reports them only by returning null.
 */
package com.fentafen.mvc;

import com.fentafen.YiduException;
import com.fentafen.std.io.Iostreams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FileLoader implements ResourceLoader {

	/**
	 * HTTP客户端
	 */
	private HttpClient httpClient;

	public FileLoader(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	@Override
	public <V> V downLoad(String url, Convert<V> convert) throws YiduException {
		// 创建HttpResponse对象
		HttpResponse httpResponse;
		final HttpGet httpRequest = new HttpGet(url);
		InputStream is = null;
		V v = null;
		try {
			httpResponse = this.httpClient.execute(httpRequest);
			// Only status 200 is treated as success. Any other status aborts the request and is
			// reported as a missing resource.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获取相应的HttpEntity对象
				final HttpEntity httpEntity = httpResponse.getEntity();
				// 从HttpEntity中获取相应的输入流
				is = httpEntity.getContent();
				// The converter reads the stream while the entity is still open. The content is
				// consumed only after conversion is done.
				v = convert.onConvert(is);
				httpEntity.consumeContent();
			} else {
				// 终止HttpGet的执行
				httpRequest.abort();
				throw new YiduException("FileLoader-url:" + url, new ResourceNotFoundException());
			}
		} catch (YiduException e) {
			// Rethrown as is, so the not-found error is not wrapped again by the general Exception
			// clause below.
			throw e;
		} catch (ClientProtocolException e) {
			throw new YiduException("FileLoader-onLoadData", e);
		} catch (IOException e) {
			throw new YiduException("FileLoader-onLoadData", e);
		} catch (Exception e) {
			throw new YiduException("FileLoader-onLoadData", e);
		} finally {
			// 关闭输入流
			Iostreams.safeColse(is);
		}
		return v;
	}

	@Override
	public String upLoad(String url, File file,
			MyFileEntiry.FileUploadListner listner) throws YiduException {
		HttpPost request = new HttpPost(url);
		// The listener is attached to the file entity so that upload progress can be reported
		// while the body is written.
		FileEntity entity = new MyFileEntiry(file, listner);
		request.setEntity(entity); // 1.将请求实体设置到httpRequest中
		try {
			HttpResponse response = this.httpClient.execute(request); // 2.执行请求
			int responseCode = response.getStatusLine().getStatusCode();
			if (responseCode == HttpStatus.SC_OK) {
				// On success the body is read as UTF-8 JSON, and its "path" field is the result.
				String json = EntityUtils.toString(response.getEntity(), "UTF-8");
				JSONObject object = new JSONObject(json);
				return object.getString("path");
			} else {
				request.abort();
			}
		} catch (ClientProtocolException e) {
		} catch (Exception e) {
		}

		// Reached for any non-200 status and for any exception, so a null result is the only sign
		// of failure.
		return null;
	}

}
