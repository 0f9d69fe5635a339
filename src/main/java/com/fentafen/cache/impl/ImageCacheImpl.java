/*
 * Caches bitmaps in two tiers: an in-memory LRU bounded by bytes, and JPEG files named by key in
 * the FileCacheImpl directory. Reads try memory first, then decode the file and put the result
 * back into memory. Writes go to both tiers and then let the disk tier trim itself.
 */
package com.fentafen.cache.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.fentafen.cache.MemoryCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**缓冲图片的具体实现类
 */
public class ImageCacheImpl extends FileCacheImpl implements
		MemoryCache<String, Bitmap> {

	public static final int MEMORY_SIZE = 20 * 1024 * 1024;
	private int memorySize = 5 * 1024 * 1024;
	private LruCache<String, Bitmap> lruCache;

	public ImageCacheImpl(File base, int memorySize, int diskSize,
			boolean softEnable) {
		super(base, diskSize);
		this.memorySize = memorySize;
		init();
	}

	public void init() {
		Log.d("ImageCacheImpl -create", this.memorySize + "");
		// The LRU limit is in bytes, because sizeOf below weighs each entry by its pixel buffer.
		lruCache = new LruCache<String, Bitmap>(this.memorySize) {

			@Override
			protected int sizeOf(String key, Bitmap value) {
				int size = 0;
				if(value != null)
				{
					// Row bytes times height, so a 100x100 bitmap with 4 bytes per pixel counts
					// 40,000 bytes.
					size =value.getRowBytes() * value.getHeight();
					Log.d("ImageCacheImpl -alloc", size + "");
				}
					
				return size;
			}

			@Override
			protected void entryRemoved(boolean evicted, String key,
					Bitmap oldValue, Bitmap newValue) {
				Log.d("ImageCacheImpl -recycle", key);
			}

		};
	}

	@Override
	public boolean contains(String key) {
		return false;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public Bitmap getValue(String key) {
		Bitmap bitmap = null;
		synchronized (this) {
			bitmap = lruCache.get(key);
			//buffer中未命中
			if (bitmap == null) {
				File file = getFile(key);
				//磁盘缓冲中命中
				if (file.exists()) {
					
					//解析图片
					BitmapFactory.Options options = new BitmapFactory.Options();
					// RGB_565 uses 2 bytes per pixel, so a bitmap decoded from disk counts half as
					// much as a 4-byte bitmap of the same size.
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					bitmap = BitmapFactory.decodeFile(file.getPath(),options);
					//解析失败或者为坏文件
					if (bitmap == null) {
						// A file that cannot be decoded is deleted, so later reads do not retry
						// it.
						file.delete();
					}
					//更新
					else {
						// Refreshing the modification time keeps a file that was just read out of
						// the first batch removed by free().
						upateFile(file);
						lruCache.put(key, bitmap);
					}
				}
			}
			return bitmap;
		}
	}

	@Override
	public int memoryCacheSize() {
		return 0;
	}

	@Override
	public void putValue(String key, Bitmap v) {
		synchronized (this) {
			lruCache.put(key, v);
			// newFile subtracts the old file's length before the rewrite, and checkDiskSize adds
			// the new length once the JPEG is written.
			File file = newFile(key);
			try {
				file.createNewFile();
				OutputStream outStream = new FileOutputStream(file);
				v.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				outStream.flush();
				outStream.close();
				checkDiskSize(file);
			} catch (IOException e) {
			}
			Log.d("ImageCacheImpl- saved", lruCache.size() + "");
		}
	}

	@Override
	public void release() {
	}

	@Override
	public Bitmap removeOf(String key) {
		return null;
	}

	@Override
	public int sizeOf(Bitmap v) {
		return v.getRowBytes() * v.getHeight();
	}

}
