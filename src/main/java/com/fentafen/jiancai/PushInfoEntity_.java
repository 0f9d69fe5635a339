/*
 * A ParseAble type that holds id and content strings and exposes them only through getters, with
 * no setters or constructor.
 */
package com.fentafen.jiancai;

import com.fentafen.mvc.ParseAble;

public class PushInfoEntity_ implements ParseAble {
	private String id;
	private String content;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

}
