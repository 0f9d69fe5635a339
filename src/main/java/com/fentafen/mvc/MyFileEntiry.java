/*
 * Streams a file to the HTTP connection as an octet-stream entity, 4096 bytes at a time. After
 * each chunk it reports the bytes sent so far and the file length to an optional listener, and it
 * reports once more when the stream has been written and closed.
 */
package com.fentafen.mvc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.FileEntity;

/**
 * A file entity that reports upload progress while it is written to the connection.
 */
@SuppressWarnings("deprecation")
public class MyFileEntiry extends FileEntity {

	private FileUploadListner listner;

	public MyFileEntiry(File file, FileUploadListner listner) {
		super(file, "application/octet-stream");
		this.listner = listner;
	}

	/**
	 * Progress runs on the uploading thread. An empty file gets no upload call, since callers
	 * divide by total.
	 */
	@Override
	public void writeTo(OutputStream out) throws IOException {
		// The length is read once, before streaming. For a 10000-byte file the listener sees 4096,
		// 8192 and then 10000 of 10000, so the last report has pos equal to total.
		long total = file.length();
		long pos = 0;
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				pos += n;
				if (listner != null && total > 0)
					listner.upload(pos, total);
			}
			// Flushing happens while the file is still open, so the caller gets every buffered
			// byte before the input stream is closed.
			out.flush();
		} finally {
			in.close();
		}
		// This line is reached only when reading, writing and closing threw nothing. A failed
		// upload never calls uploaded, and a null listener gets no calls at all.
		if (listner != null)
			listner.uploaded();
	}

	public interface FileUploadListner {
		void uploaded();

		void upload(long pos, long total);
	}
}
