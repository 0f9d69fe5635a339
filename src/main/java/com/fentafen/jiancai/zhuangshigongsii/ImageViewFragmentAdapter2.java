/*
 * Pages through a list of image URLs, making one ImageViewFragment per URL on demand.
 * FragmentPagerAdapter keeps fragments it has created in the manager and reuses them by position.
 * As a result, later changes to urls do not alter pages that were already made.
 */
package com.fentafen.jiancai.zhuangshigongsii;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ImageViewFragmentAdapter2 extends
		FragmentPagerAdapter {

	/**
	 * The caller's list is held, not copied, and getCount reads its live size.
	 */
	private List<String> urls;

	public ImageViewFragmentAdapter2(FragmentManager fm, List<String> urls) {
		super(fm);
		this.urls = urls;
	}

	@Override
	public Fragment getItem(int position) {
		return ImageViewFragment.newInstance(urls.get(position));
	}

	@Override
	public int getCount() {
		return urls.size();
	}
}
