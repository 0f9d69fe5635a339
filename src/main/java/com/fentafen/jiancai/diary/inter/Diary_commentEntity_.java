/*
 * A read-only diary detail with author name, date, title, body content and photo, all as strings.
 * Unlike DiaryEntity_, it carries content but no id.
 */
package com.fentafen.jiancai.diary.inter;

import com.fentafen.mvc.ParseAble;

public class Diary_commentEntity_ implements ParseAble {
	private String user_name;
	private String in_date;
	private String title;
	private String content;
	private String photo;

	public String getUser_name() {
		return user_name;
	}

	public String getIn_date() {
		return in_date;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPhoto() {
		return photo;
	}

}
