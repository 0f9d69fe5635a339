/*
 * Tracks a directory of cache files and a running byte total, so writers can stay under a disk
 * limit. Callers get a File through newFile, write to it, then report it with checkDiskSize. When
 * the total would pass the limit, the oldest files by modification time are deleted first.
 */
package com.fentafen.cache.impl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileCacheImpl {

	private File base = null;
	
	public static final String TAG = "FileCacheImpl";

	public static final int DISK_SIZE = 20 * 1024 * 1024;
	private int diskSize = DISK_SIZE; // 20M
	private int currentSize = 0;
	private String personFile = ".nomedia";

	public FileCacheImpl(File base, int diskSize) {
		this.base = base;
		this.diskSize = diskSize;
		// An empty .nomedia marker is created in the directory; free() skips zero-length files, so
		// the marker survives cleanup.
		File file = new File(this.base, personFile);
		if(!file.exists())
		{
			try {
				file.createNewFile();
			} catch (IOException e) {
			}
		}
		currentSize = size();
	}

	public void onLowerMemory() {

	}

	public void free() {
		
		// Aims to free about 40% of the limit. With the 20 MB default that is 8,388,608 bytes, and
		// deletion stops only once the freed total exceeds it.
		int wantSize = (int) (diskSize * 0.4);
		List<File> allFiles = new ArrayList<File>();
		
		for (File file : base.listFiles()) {

			allFiles.add(file);
		}
		Collections.sort(allFiles, new Comparator<File>() {
			@Override
			public int compare(File lhs, File rhs) {
				long left = lhs.lastModified();
				long right = rhs.lastModified();
				return left < right ? -1 : (left > right ? 1 : 0);
			}
		});
		for (File file : allFiles) {
			if(file.length() == 0)
				continue;
			if (wantSize >= 0) {
				wantSize -= file.length();
				currentSize -= file.length();
				file.delete();
				continue;
			}
			break;
		}
	}

	public File newFile(String key) {
		File file = new File(base, key);
		// The file is about to be overwritten, so its old length no longer counts.
		currentSize -= file.length();
		return file;
	}

	public void checkDiskSize(File file) {
		int size = (int) file.length();
		if (currentSize + size > diskSize) {
			free();
		}
		// The new file's length is added even after free(), so the total includes the file just
		// written.
		currentSize += size;

	}

	public void upateFile(String key) {
		File file = new File(base, key);
		// Touching the time moves the file to the back of free()'s oldest-first order.
		file.setLastModified(System.currentTimeMillis());
	}
	
	public void upateFile(File file) {
		file.setLastModified(System.currentTimeMillis());
	}

	public int size() {
		int temp = 0;
		for (File file : base.listFiles()) {
			temp += file.length();
		}
		return temp;
	}

	public boolean exists(String key) {
		File file = new File(base, key);
		return file.exists();
	}

	public File getFile(String key) {
		return new File(base, key);
	}

	public boolean delete(String key) {
		File file = new File(base, key);
		if (file.exists()) {
			file.delete();
			return true;
		}
		return false;
	}
}
