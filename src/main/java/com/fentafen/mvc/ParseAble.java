package com.fentafen.mvc;

/**
 * 对象实现此接口后可与多个{@link Mvc}发生映射对接
 * 
 */
public interface ParseAble {
}
