/*
 * Empty reply type for DeleteIntentAsk; it declares no fields to read.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParseAble;

public class DeleteIntentEntity implements ParseAble {
	
}
