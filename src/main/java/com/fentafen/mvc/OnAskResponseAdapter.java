/*
 * No-op OnAskResponse. Subclasses override only the request callbacks they need.
 */
package com.fentafen.mvc;

import com.fentafen.YiduException;

/**
 * 空实现
 * 
 */
public class OnAskResponseAdapter implements Mvc.OnAskResponse {

	@Override
	public void onAskStart(int id, String key, Object tag) {
	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
	}

	@Override
	public void onAskFail(int id, String key, YiduException e) {
	}

}
