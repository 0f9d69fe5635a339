/*
 * Holds log-level constants and three flags that are worked out once, when the class loads, from
 * YD_LOG_LEVEL. Changing that field later does not update the flags. Release turns on debug, and
 * debug turns on error, so at the default debug level debug and error are on and release is off.
 */
package com.fentafen.lang;

/**
 * 调试标签对象
 */
public final class Debug {
	private Debug() {
	}

	/** 无日志 */
	public static final int YD_LOG_LEVEL_NONE = 0;

	/** 调试级错误日志 */
	public static final int YD_LOG_LEVEL_ERROR = 2;

	/** 调试级别日志 */
	public static final int YD_LOG_LEVEL_DEBUG = 4;

	/** 非调试级别日志 */
	public static final int YD_LOG_LEVEL_RELEASE = 8;

	/**
	 * 当前日志级别
	 */
	public static int YD_LOG_LEVEL = YD_LOG_LEVEL_DEBUG;

	/**
	 * 非调试级
	 */
	public static final boolean YD_RELEASE_LOGS_ENABLED = YD_LOG_LEVEL == YD_LOG_LEVEL_RELEASE;

	/**
	 * 调试级
	 */
	public static final boolean YD_DEBUG_LOGS_ENABLED = YD_RELEASE_LOGS_ENABLED
			|| (YD_LOG_LEVEL == YD_LOG_LEVEL_DEBUG);

	/**
	 * 打印错误级
	 */
	public static final boolean YD_ERROR_LOGS_ENABLED = YD_DEBUG_LOGS_ENABLED
			|| YD_LOG_LEVEL == YD_LOG_LEVEL_ERROR;

}
