/*
 * Drives a FragmentPagerAdapter from two parallel lists. The page count is the size of the class
 * list, and each page is instantiated by class name with the Bundle at the same index as its
 * arguments.
 */
package com.fentafen.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment class, each created with the Bundle at the same index (may be null).
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter
{
	private Context context;
	private List<Class<?>> fragments;
	private List<Bundle> args;

	public SimpleFragmentPagerAdapter(Context context, FragmentManager fm,
			List<Class<?>> fragments, List<Bundle> args)
	{
		super(fm);
		this.context = context;
		this.fragments = fragments;
		this.args = args;
	}

	@Override
	public Fragment getItem(int position)
	{
		// args must be at least as long as fragments, or get(position) throws.
		// FragmentPagerAdapter calls this only when no fragment is cached under the position's
		// tag.
		return Fragment.instantiate(context, fragments.get(position).getName(), args.get(position));
	}

	@Override
	public int getCount()
	{
		return fragments.size();
	}
}
