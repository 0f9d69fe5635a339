/*
 * Builds and wires the app's data services from a Context. onCreate runs from the constructor. It
 * creates the database helper, then the thread-safe HttpClient that the HTTP ask service and the
 * resource service share. After that it builds the database cache, the HTTP executer on top of
 * that cache and the ask service, and an image cache sized from heap and free disk space, which it
 * gives to the resource service.
 */
package com.fentafen.mvc;

import android.app.ActivityManager;
import android.content.Context;

import com.fentafen.app.AppUtils;
import com.fentafen.cache.impl.DBCacheImpl;
import com.fentafen.cache.impl.ImageCacheImpl;
import com.fentafen.mvc.execute.http.HttpExecuter;
import com.fentafen.net.http.HttpAsk;
import com.fentafen.net.http.HttpAskImpl;
import com.fentafen.net.http.HttpClientHelper;
import com.fentafen.std.db.YiduDataBaseHelper;

import java.io.File;

import org.apache.http.client.HttpClient;

public class ServiceFacade {
	/**
	 * 数据库操作层
	 */
	private YiduDataBaseHelper dataBaseService;

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * HTTP请求服务
	 */
	private HttpAsk httpAsk;

	/**
	 * 数据库 缓存助手
	 * 
	 */
	private DBCacheImpl dbCacheImpl;

	/**
	 * Http客户端
	 */
	private HttpClient httpClient;

	/**
	 * 执行器
	 */
	private HttpExecuter dataService;

	/**
	 * 图片缓存
	 */
	private ImageCacheImpl imageCacheImpl;

	/**
	 * 资源服务
	 */
	private ResourceService resourceService;

	public YiduDataBaseHelper getDataBaseService() {
		return dataBaseService;
	}

	public HttpExecuter getDataService() {
		return dataService;
	}

	public DBCacheImpl getDbCacheImpl() {
		return dbCacheImpl;
	}

	/**
	 * 构造门面类
	 * 
	 * @param context
	 */
	public ServiceFacade(Context context) {
		this.context = context;
		onCreate();
	}

	public void onCreate() {
		// 提前初始化并激活数据库
		dataBaseService = new YiduDataBaseHelper(context, "yd_cache_db");
		// Opening and closing the database once creates or upgrades it now, instead of on the
		// first real query.
		dataBaseService.getReadableDatabase().close();

		this.httpClient = HttpClientHelper.getThreadSafeClient();

		this.httpAsk = new HttpAskImpl(this.httpClient);

		dbCacheImpl = new DBCacheImpl(dataBaseService);

		// The executer needs both the database cache and the HTTP service, so those must be built
		// first.
		dataService = new HttpExecuter(this.dbCacheImpl, this.httpAsk);

		/**
		 * URL加载器
		 */
		this.resourceService = new ResourceService(this.httpClient);
		/**
		 * 图片缓存
		 */
		File base = context.getExternalCacheDir();
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		final int memClass = manager.getMemoryClass();
		// The memory class is in megabytes. A value of 64 gives 64*1048576/8 = 8388608 bytes,
		// which is one eighth of the heap, before the cap below.
		long memorySize = (1048576 * memClass) / 8;
		long diskSize = AppUtils.getUsableSpace(base);

		if (memorySize > ImageCacheImpl.MEMORY_SIZE)
			memorySize = ImageCacheImpl.MEMORY_SIZE;
		// Free space above the cap is cut to the cap. Otherwise only half is used, so 100 MB free
		// gives a 50 MB disk cache.
		if (diskSize > ImageCacheImpl.DISK_SIZE)
			diskSize = ImageCacheImpl.DISK_SIZE;
		else
			diskSize = diskSize / 2;

		imageCacheImpl = new ImageCacheImpl(base, (int) memorySize,
				(int) diskSize, true);
		this.resourceService.setCacheImpl(imageCacheImpl);
	}

	public void onDestroy() {
	}

	public ResourceService getResourceService() {
		return resourceService;
	}

	public void setResourceService(ResourceService resourceService) {
		this.resourceService = resourceService;
	}
}
