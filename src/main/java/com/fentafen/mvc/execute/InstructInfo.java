/*
 * Per-request settings HttpExecuter reads for throttling, cache expiry, sync or async running, and
 * the entity class.
 */
package com.fentafen.mvc.execute;

import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParseAble;

public class InstructInfo{
		
	/**两次请求最小间隔，以避免重复请求，与缓存无关*/
	public int minSpaceTime = 3 * 1000;
	/**1，数据缓存时间有效期 2，缓存机制数据缓存的有效期。初始化时，在毫秒有效期内，执行execute，则直接取缓存数据*/
	public int invalidTime = 60 * 1000;
	/**是否需要阻挡等待数据加载完成，只支持同步爱请求 */
	public boolean block = false;
	
	/**
	 * Init may be answered from cache or skipped; Refresh goes to the network unless throttled.
	 */
	public Mvc.Action action;
	/**业务返回实体类*/
	public Class<? extends ParseAble> entity;
}
