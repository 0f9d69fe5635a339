/*
 * Gives callers one shared fixed pool of five worker threads through the instance that util()
 * creates lazily. Work is submitted through getExecutor().
 */
package com.fentafen.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 执行者工具
 */
public final class ExecutorServiceUtil {

	private static final int CORE_POOL_SIZE = 5;
	private static ExecutorServiceUtil mExecutorServiceUtil;
	private ExecutorService mExecutorService;
	private static final ThreadFactory sThreadFactory = new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		public Thread newThread(Runnable r) {
			// The factory is static, so its counter is shared by every instance; for example, a
			// second instance's threads start at #6.
			return new Thread(r, "Yidu thread #" + mCount.getAndIncrement());
		}
	};

	public static ExecutorServiceUtil util() {
		if (null == mExecutorServiceUtil) {
			mExecutorServiceUtil = new ExecutorServiceUtil();
		}
		return mExecutorServiceUtil;
	}

	public ExecutorService getExecutor() {
		return mExecutorService;
	}

	public ExecutorServiceUtil() {
		mExecutorService = Executors.newFixedThreadPool(CORE_POOL_SIZE,
				sThreadFactory);
	}

}
