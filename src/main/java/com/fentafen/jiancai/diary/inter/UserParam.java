/*
 * A ParamAble type with no fields, so it adds no values.
 */
package com.fentafen.jiancai.diary.inter;

import com.fentafen.mvc.ParamAble;

public class UserParam implements ParamAble {

}
