/*
 * Empty reply type for HotUpdateAsk; it declares no fields to read.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParseAble;

public class HotUpdateEntity implements ParseAble {
	
}
