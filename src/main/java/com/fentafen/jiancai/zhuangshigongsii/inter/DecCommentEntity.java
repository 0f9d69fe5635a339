/*
 * Wraps a parsed result as one list of DecCommentEntity_ items, which is null until setArray
 * assigns it.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class DecCommentEntity implements ParseAble {
	private List<DecCommentEntity_> array;

	public List<DecCommentEntity_> getArray() {
		return array;
	}

	public void setArray(List<DecCommentEntity_> array) {
		this.array = array;
	}
}
