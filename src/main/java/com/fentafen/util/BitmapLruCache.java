/*
 * Holds at most 15 bitmaps by integer key: an insert that makes 16 evicts the eldest entry, which
 * is the least recently used when accessOrder is true.
 */
package com.fentafen.util;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bitmap缓存帮助类
 */
class BitmapLruCache extends LinkedHashMap<Integer, Bitmap> {

	BitmapLruCache(int initialCapacity, float loadFactor, boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<Integer, Bitmap> eldest) {
		return this.size() > 15;
	}

}
