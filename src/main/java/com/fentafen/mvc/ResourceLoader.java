/*
 * Contract for downloading a URL into a value through a Convert callback, and for uploading a file
 * with progress.
 */
package com.fentafen.mvc;

import com.fentafen.YiduException;

import java.io.File;
import java.io.InputStream;

public interface ResourceLoader {

	<V> V downLoad(String url, Convert<V> convert) throws YiduException;

	String upLoad(String url, File file, MyFileEntiry.FileUploadListner listner)
			throws YiduException;

	/**
	 * 转换一个结果
	 * 
	 * @param <F>
	 */
	public interface Convert<F> {
		/**
		 * Turns the downloaded body stream into the caller's result type.
		 */
		F onConvert(InputStream in);
	}
}
