package com.fentafen.std.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 标准库
 */
public class Iostreams {

	/**
	 * 将字节数组输出到流中，并关闭输出流
	 * 
	 * @param os
	 * @param bytes
	 */
	public static void writeBytesToStream(OutputStream os, byte[] bytes) {
		// A null stream or null array does nothing. Otherwise os is always closed, even if the
		// write fails, so callers must not write to it again.
		if (os != null && bytes != null) {
			try {
				os.write(bytes, 0, bytes.length);
				os.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 从流中读取字节数组
	 * 
	 * @param is
	 * @return
	 */
	public static byte[] getBytesFromStream(InputStream is) {
		// Returns null if a read fails or an exception escapes the read loop, for example when is is
		// null.
		byte[] ret = null;
		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();
			byte b[] = new byte[1024];
			int len = 0;
			while (len != -1) {
				try {
					len = is.read(b);
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
				if (len != -1)
					out.write(b, 0, len);
			}
			out.flush();
			ret = out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * 安全关闭IO流
	 * @param is
	 */
	public static void safeColse(final InputStream is) {
		// A null stream is ignored and close failures are swallowed.
		if(null != is) {
			try {
				is.close();
			} catch (final IOException e) {}
		}
	}
}
