/*
 * Request wrapper pairing ImgParam with an ImgEntity reply; it sets no baseDomianModule of its
 * own.
 */
package com.fentafen.jiancai.mybudget.inter;

import com.fentafen.jiancai.Common;
import com.fentafen.mvc.Mvc;

public class ImgAsk extends
		Common<ImgParam, ImgEntity> {

	public ImgAsk(Mvc.OnAskResponse response) {
		super(response);
	}
	
	
	
}
