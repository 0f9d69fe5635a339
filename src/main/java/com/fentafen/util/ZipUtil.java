/*
 * Compresses and restores whole byte arrays in memory, in gzip or single-entry zip format: gZip
 * pairs with unGZip, and zip with unZip. Each method buffers everything in a
 * ByteArrayOutputStream. On any caught exception it prints the stack trace and returns null
 * instead of rethrowing.
 */
package com.fentafen.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

	public static byte[] gZip(byte[] bytes) {
		byte[] ret = null;
		ByteArrayOutputStream bos = null;
		GZIPOutputStream gzip = null;
		try {
			bos = new ByteArrayOutputStream();
			gzip = new GZIPOutputStream(bos);
			gzip.write(bytes);
			// finish writes the gzip trailer, and it must run before bos is read, or the returned
			// bytes would be incomplete.
			gzip.finish();
			gzip.close();
			ret = bos.toByteArray();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static byte[] unGZip(byte[] bytes) {
		byte[] ret = null;
		ByteArrayInputStream bis = null;
		GZIPInputStream gzip = null;
		byte[] buf = null;
		ByteArrayOutputStream baos = null;
		try {
			bis = new ByteArrayInputStream(bytes);
			gzip = new GZIPInputStream(bis);
			buf = new byte[1024];
			baos = new ByteArrayOutputStream();
			int num = -1;
			// Reads 1024-byte chunks until -1, so the output size is bounded only by memory.
			while ((num = gzip.read(buf, 0, buf.length)) != -1) {
				baos.write(buf, 0, num);
			}
			ret = baos.toByteArray();
			baos.flush();
			baos.close();
			gzip.close();
			bis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static byte[] zip(byte[] bytes) {
		byte[] ret = null;
		ZipOutputStream zip = null;
		ZipEntry entry = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			zip = new ZipOutputStream(bos);
			// The single entry is named zip, and setSize records the uncompressed length, for
			// example 500 for a 500-byte input.
			entry = new ZipEntry("zip");
			entry.setSize(bytes.length);
			zip.putNextEntry(entry);
			zip.write(bytes);
			zip.flush();
			// completes the entry and writes the central directory before reading the bytes
			zip.finish();
			ret = bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			try {
				zip.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	public static byte[] unZip(byte[] bytes) {
		byte[] ret = null;
		ZipInputStream zip = null;
		ZipEntry entry = null;
		byte[] buf = null;
		ByteArrayOutputStream baos = null;

		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
			zip = new ZipInputStream(bis);
			// Each entry replaces ret, so with several entries only the last entry's bytes are
			// returned, and input with no entries leaves null.
			while ((entry = zip.getNextEntry()) != null) {
				buf = new byte[1024];
				baos = new ByteArrayOutputStream();
				int num = -1;
				while ((num = zip.read(buf, 0, buf.length)) != -1) {
					baos.write(buf, 0, num);
				}
				ret = baos.toByteArray();
				baos.flush();
				baos.close();
			}
			bis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			try {
				zip.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

}
