/*
 * Holds the parsed reservation reply as a list of ReservationEntity_ items; the list stays null
 * until setArray is called.
 */
package com.fentafen.jiancai.individual.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class ReservationEntity implements ParseAble{
	private List<ReservationEntity_> array;

	public List<ReservationEntity_> getArray() {
		return array;
	}

	public void setArray(List<ReservationEntity_> array) {
		this.array = array;
	}
}
