/*
 * Defines the keys that screens put into Intent extras. DISPLAYMODE carries the name() of a
 * Displaymode value, which chooses how a head is shown: normal, overlay or as a tab.
 */
package com.fentafen.constant;

/**
 * 常用的Intent extra中需要加的key
 * 
 */
public final class IntentConst {
	public interface HeadDisplay {
		/**
		 * 显示Head的方式，NORMAL，OVERLAY，TAB
		 * 
		 */
		public static enum Displaymode {
			/**
			 * 普通显示
			 */
			NORMAL,
			OVERLAY,
			/**
			 * tab显示
			 */
			TAB
		}

		/**
		 * 类型:String
		 * <p>
		 * 有可能的值有：NORMAL，OVERLAY,TAB
		 * </p>
		 * <p>
		 * 为了安全请取枚举{@link Displaymode}的name();
		 * </p>
		 * 
		 */
		public static final String DISPLAYMODE = "com.fentafen.wein.tab.DISPLAYMODE";

	}

}
