/*
 * Keeps one process-wide registry of MemoryCache instances keyed by their getName(), so low-memory
 * events, size totals and teardown reach every registered cache. Each public registry method is
 * synchronized on the single instance.
 */
package com.fentafen.cache;

import android.util.Log;

import com.fentafen.lang.Debug;

import java.util.HashMap;
import java.util.Map;

/**
 * 该类是进行内存管理的和分配的（基于应用层的开发所划定的内存空间）
 */
public final class MemoryManager {

	/*
	 * Fat Singleton 模式
	 */
	private static MemoryManager instance = new MemoryManager();

	public static int KB = 1024;
	public static int MB = 1024 * KB;

    private Map<String, MemoryCache<?, ?>> mMemorys = new HashMap<String, MemoryCache<?, ?>>();
    
	public static MemoryManager getInstance() {
		return instance;
	}

	/**
	 * Uses integer division, so 1536 gives "1KB" and 3.5 MB gives "3MB"; anything under one MB is
	 * shown in KB.
	 */
	public static String toSizeString(int size) {
		String result = "";
		if (size < MB) {
			result = (size / KB) + "KB";
		} else {
			result = (size / MB) + "MB";
		}
		return result;
	}

	private MemoryManager() {
	}

	/**
	 * 应用缓存的总的内存空间的 大小（自管理） 主要是针对 子类 Memories的 统计
	 * 
	 * @return
	 */
	public synchronized int appCacheSize() {
		int temp = 0;
		for (MemoryCache<?, ?> listener : mMemorys.values()) {
			temp += listener.memoryCacheSize();
		}
		return temp;
	}

	/**
	 * A cache whose name is already present replaces the earlier entry; null is rejected with
	 * false.
	 */
	public synchronized boolean registListener(MemoryCache<?, ?> memory) {
		if (memory != null) {
			mMemorys.put(memory.getName(), memory);
			return true;
		}
		return false;
	}

	public synchronized void responseLowerMem() {
		if(Debug.YD_DEBUG_LOGS_ENABLED)
				Log.d("MemoryManager", "低内存...");
		for (MemoryCache<?, ?> listener : mMemorys.values()) {
			listener.onLowerMemory();
		}
	}

	/**
	 * Removes the entry by name, then calls release() on the argument.
	 */
	public synchronized boolean unRegisListener(MemoryCache<?, ?> memory) {
		if (memory != null) {
			mMemorys.remove(memory.getName());
			memory.release();
			return true;
		}
		return false;
	}

}
