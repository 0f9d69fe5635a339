package com.fentafen.jiancai.home.inter;

import com.fentafen.mvc.ParseAble;

import java.util.List;

/**
 * A tagged group: tag names the group and array holds its BrandShowEntity__ rows. Both stay null
 * until something fills them.
 */
public class BrandShowEntity_ implements ParseAble {
	private String tag;
	private List<BrandShowEntity__> array;

	public String getTag() {
		return tag;
	}

	public List<BrandShowEntity__> getArray() {
		return array;
	}

}
