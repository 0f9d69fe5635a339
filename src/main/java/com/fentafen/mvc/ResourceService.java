/*
 * Loads user images through a cache first, falling back to download, and uploads files to a fixed
 * image host. setCacheImpl must be called before getUserImage, because the cache starts null.
 */
package com.fentafen.mvc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fentafen.YiduException;
import com.fentafen.cache.impl.ImageCacheImpl;

import java.io.File;
import java.io.InputStream;

import org.apache.http.client.HttpClient;

public class ResourceService {

	/**
	 * 文件加载器
	 */
	private ResourceLoader resourceLoader = null;

	/**
	 * 头像缓存
	 */
	private ImageCacheImpl cacheImpl = null;

	private String imagePath = "/data/upload/images/";

	/**
	 * 构造一个资源管理器
	 * 
	 * @param httpClient
	 */
	public ResourceService(HttpClient httpClient) {
		this.resourceLoader = new FileLoader(httpClient);
	}

	/**
	 * 获取用户头像，先查缓存，无缓存时从网络下载并缓存
	 * 
	 * @param desc
	 *            图片路径
	 * @return
	 */
	public Bitmap getUserImage(String desc) {
		// The cache key is the path with the upload prefix removed, so "/data/upload/images/a.png"
		// is stored as "a.png".
		String key = desc.replace(imagePath, "");
		Bitmap tBitmap = this.cacheImpl.getValue(key);
		if (tBitmap == null) {
			try {
				tBitmap = resourceLoader.downLoad(
						"http://images.example:81/" + desc,
						new ImageConvert());
				// Reached only if the download did not throw. A failed load skips caching and
				// returns null.
				this.cacheImpl.putValue(key, tBitmap);
			} catch (Exception e) { // 加载失败
				e.printStackTrace();
			}
		}

		return tBitmap;
	}

	public String upLoad(File file, MyFileEntiry.FileUploadListner listner) {
		String s = null;
		try {
			s = resourceLoader.upLoad("http://images.example:81/androidImg",
					file, listner);
		} catch (YiduException e) {
		}
		// null when the upload fails or the reply is not 200.
		return s;
	}

	private class ImageConvert implements ResourceLoader.Convert<Bitmap> {

		@Override
		public Bitmap onConvert(InputStream in) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 stores two bytes per pixel and drops alpha, which halves memory compared
			// with ARGB_8888.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			return BitmapFactory.decodeStream(in, null, options);
		}
	};

	public ImageCacheImpl getCacheImpl() {
		return cacheImpl;
	}

	public void setCacheImpl(ImageCacheImpl cacheImpl) {
		this.cacheImpl = cacheImpl;
	}

}
