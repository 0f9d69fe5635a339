package com.fentafen.lang;

/**
 * 工作处理器
 */
public interface WorkProcessor<T, P> {
	/**
	 * 处理某一个任务
	 * 
	 * @param pms
	 */
	public T work(P... pms);
}
