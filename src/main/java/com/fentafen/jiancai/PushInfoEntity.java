/*
 * Reply of PushInfoAsk. PushService walks this list in order and notifies at most one unseen item
 * per reply.
 */
package com.fentafen.jiancai;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class PushInfoEntity implements ParseAble {
	private List<PushInfoEntity_> array;

	public List<PushInfoEntity_> getArray() {
		return array;
	}

	public void setArray(List<PushInfoEntity_> array) {
		this.array = array;
	}
}
