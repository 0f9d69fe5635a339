/*
 * A tagged group of ItemEntity__ rows, the same item type that GridViewAdapter displays by name.
 * It has the same shape as ItemEntity_.
 */
package com.fentafen.jiancai.individual.inter;

import com.fentafen.jiancai.tuangouyuyue.inter.ItemEntity__;
import com.fentafen.mvc.ParseAble;

import java.util.List;

public class ReservationEntity_ implements ParseAble {
	private String tag;
	private List<ItemEntity__> array;

	public String getTag() {
		return tag;
	}

	public List<ItemEntity__> getArray() {
		return array;
	}

}
