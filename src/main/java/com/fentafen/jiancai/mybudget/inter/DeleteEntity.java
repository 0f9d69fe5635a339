/*
 * Empty reply type for DeleteAsk; it declares no fields to read.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.mvc.ParseAble;

public class DeleteEntity implements ParseAble {

}
