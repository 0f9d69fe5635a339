/*
 * Holds a parsed diary response as one list of DiaryEntity_ items, read through getArray by
 * callers.
 */
package com.fentafen.jiancai.diary.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class DiaryEntity implements ParseAble {

	/**
	 * Stays null until setArray runs; no default list is created.
	 */
	private List<DiaryEntity_> array;

	public List<DiaryEntity_> getArray() {
		return array;
	}

	public void setArray(List<DiaryEntity_> array) {
		this.array = array;
	}

}
