/*
 * Holds the parsed individual reply as a list of IndividualEntity_ items; the list stays null
 * until setArray is called.
 */
package com.fentafen.jiancai.individual.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

public class IndividualEntity implements ParseAble{
	private List<IndividualEntity_> array;

	public List<IndividualEntity_> getArray() {
		return array;
	}

	public void setArray(List<IndividualEntity_> array) {
		this.array = array;
	}
}
