/*
 * A read-only comment entry of user name, content and user photo. It has the same fields as
 * CommentEntity_ in the diary package, but is a separate class.
 */
package com.fentafen.jiancai.zhuangshigongsii.inter;

import com.fentafen.mvc.ParseAble;

public class DecCommentEntity_ implements ParseAble {
	private String user_name;
	private String content;
	private String user_photo;

	public String getUser_name() {
		return user_name;
	}

	public String getContent() {
		return content;
	}

	public String getUser_photo() {
		return user_photo;
	}

}
