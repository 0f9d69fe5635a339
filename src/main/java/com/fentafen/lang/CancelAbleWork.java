/*
 * A work processor whose work can also be cancelled.
 */
package com.fentafen.lang;

/**
 * 可取消的工作
 */
public interface CancelAbleWork<T, P> extends WorkProcessor<T, P> {
	public boolean cancel();
}
