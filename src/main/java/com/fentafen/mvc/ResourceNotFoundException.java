/*
 * Checked exception for a missing resource, carrying a fixed message.
 */
package com.fentafen.mvc;

/**
 * 资源未找到异常
 */
public class ResourceNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * 构造一个文件资源未找到异常
	 */
	public ResourceNotFoundException() {
		super("ResourceNotFoundException");
	}
}
