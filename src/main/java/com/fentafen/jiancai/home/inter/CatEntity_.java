/*
 * A read-only category entry with an id and a name, both strings.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParseAble;

public class CatEntity_ implements ParseAble {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
