/*
 * A read-only diary summary with an id, author name, in_date, title and photo. All are strings, so
 * in_date is never turned into a date type.
 */
package com.fentafen.jiancai.diary.inter;

import com.fentafen.mvc.ParseAble;

public class DiaryEntity_ implements ParseAble {
	private String id;
	private String user_name;
	private String in_date;
	private String title;
	private String photo;

	public String getId() {
		return id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getIn_date() {
		return in_date;
	}

	public String getTitle() {
		return title;
	}

	public String getPhoto() {
		return photo;
	}

}
