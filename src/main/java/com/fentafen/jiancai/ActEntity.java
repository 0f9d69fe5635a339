/*
 * An empty ParseAble type that adds no fields or methods of its own.
 */
package com.fentafen.jiancai;

import com.fentafen.mvc.ParseAble;

public class ActEntity implements ParseAble {

}
