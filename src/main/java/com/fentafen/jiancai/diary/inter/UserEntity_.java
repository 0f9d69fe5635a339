/*
 * A ParseAble type with no fields, so an instance carries no data.
 */
package com.fentafen.jiancai.diary.inter;

import com.fentafen.mvc.ParseAble;

public class UserEntity_ implements ParseAble {

}
