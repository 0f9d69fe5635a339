/*
 * Empty reply type for the add-to-intent request; it holds no fields, so callers read no data from
 * it.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParseAble;

public class AddMyIntentEntity implements ParseAble {
	
}
