/*
 * Feeds the home advert pager, creating one ImageViewFragment per advert in list order.
 */
package com.fentafen.jiancai.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fentafen.jiancai.home.inter.AdvEntity_;

import java.util.List;

public class ImageViewFragmentAdapter extends
		FragmentPagerAdapter {

	private List<AdvEntity_> urls;

	public ImageViewFragmentAdapter(FragmentManager fm, List<AdvEntity_> urls) {
		super(fm);
		this.urls = urls;
	}

	@Override
	public Fragment getItem(int position) {
		// The advert path becomes the image url, and descri becomes the addr that
		// ImageViewFragment parses when tapped.
		return ImageViewFragment.newInstance(urls.get(position).getPath(),urls.get(position).getDescri());
	}

	@Override
	public int getCount() {
		// The page count follows the list size, so the list must not be null.
		return urls.size();
	}
}
