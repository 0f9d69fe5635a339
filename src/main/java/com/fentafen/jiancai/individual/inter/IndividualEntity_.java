/*
 * Read-only profile data: name, pre_no and photo. All are strings with no setters, so only
 * reflection fills them.
 */
package com.fentafen.jiancai.individual.inter;

import com.fentafen.mvc.ParseAble;

public class IndividualEntity_ implements ParseAble {
	private String name;
	private String pre_no;
	private String photo;

	public String getName() {
		return name;
	}

	public String getPre_no() {
		return pre_no;
	}

	public String getPhoto() {
		return photo;
	}

}
