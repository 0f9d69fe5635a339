/*
 * Holds a parsed comment response as one list of CommentEntity_ items, read through getArray by
 * callers.
 */
package com.fentafen.jiancai.diary.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class CommentEntity implements ParseAble {
	/**
	 * Stays null until setArray runs; no default list is created.
	 */
	private List<CommentEntity_> array;

	public List<CommentEntity_> getArray() {
		return array;
	}

	public void setArray(List<CommentEntity_> array) {
		this.array = array;
	}



}
