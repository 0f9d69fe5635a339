/*
 * An empty class: it has no fields, methods, supertype or interfaces.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

public class DecYouhuiParam {

}
