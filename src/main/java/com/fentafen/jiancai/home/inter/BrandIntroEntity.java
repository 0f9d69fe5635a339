/*
 * Parsed brand intro result carrying only an advpic value and an intro text, both null until set.
 */
package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParseAble;

public class BrandIntroEntity implements ParseAble {
	
	private String advpic;
	
	private String intro;

	public String getAdvpic() {
		return advpic;
	}

	public void setAdvpic(String advpic) {
		this.advpic = advpic;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
	
	
	

}
