/*
 * Request parameters for PushInfoAsk. Its only field, tagId, is fixed to pushinfo.
 */
package com.fentafen.jiancai;

import com.fentafen.mvc.ParamAble;

public class PushInfoParam implements ParamAble {
	String tagId = "pushinfo";
}
