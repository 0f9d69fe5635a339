/*
 * Request parameters for VersionAsk. Its only field, tagId, is fixed to versioninfo.
 */
package com.fentafen.jiancai;

import com.fentafen.mvc.ParamAble;

public class VersionParam implements ParamAble {
	String tagId = "versioninfo";
}
