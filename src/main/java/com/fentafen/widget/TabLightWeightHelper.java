/*
 * Pairs a RadioGroup tab bar with a ViewPager, both found under a root view, to page fragments
 * without a FragmentActivity. add appends a radio button and records the fragment class and its
 * arguments in parallel lists. commit builds a SimpleFragmentPagerAdapter from those lists, so
 * every add must come before commit. Checking a button moves the pager to that button's page,
 * selecting a page checks its button, and page events are also passed to an optional listener.
 */
package com.fentafen.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fentafen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻加载 无fragmentActivity 时实现 fragment 的tab
 */
public class TabLightWeightHelper implements RadioGroup.OnCheckedChangeListener,
		ViewPager.OnPageChangeListener
{
	/**
	 * Base for the ids given to added buttons, one id per tab.
	 */
	private static final int START = 52365;

	/**
	 * Number of tabs added so far, which is also the next tab's index.
	 */
	private int count = 0;
	private RadioGroup realtabwidget;
	private ViewPager viewPager;
	private LayoutInflater inflater;
	private OnViewPageChangeListener onViewPageChangeListener;
	private List<Class<?>> fragments;
	private List<Bundle> args;
	private Context context;
	private FragmentManager fragmentManager;

	/**
	 * Throws RuntimeException if either the tab group or the pager is missing under root.
	 */
	public TabLightWeightHelper(View root, LayoutInflater inflater, Context
			context, FragmentManager fragmentManager)
	{
		super();
		View realtabwidget = root.findViewById(R.id.realtabwidget);
		this.inflater = inflater;
		this.context = context;
		this.fragmentManager = fragmentManager;
		if (realtabwidget == null)
			throw new RuntimeException("TabLightWeightHelper 找不到realtabwidget");
		else
		{
			this.realtabwidget = (RadioGroup) realtabwidget;
			this.realtabwidget.setOnCheckedChangeListener(this);
		}

		View vp = root.findViewById(R.id.pager);

		if (vp == null)
			throw new RuntimeException("TabLightWeightHelper 找不到viewPager");
		else
			this.viewPager = (ViewPager) vp;
		this.fragments = new ArrayList<Class<?>>();
		this.args = new ArrayList<Bundle>();
	}

	public void add(String name, Class<?> fragment, Bundle args)
	{
		RadioButton rb = (RadioButton) inflater.inflate(
				R.layout.yidu___tabs_lightweight_radio, null);
		// The id is START plus the tab index, and the tag is that index as text, which
		// onCheckedChanged parses back; e.g. the third tab gets START + 2 and tag "2". Zero width
		// with weight 1 gives every tab an equal share of the row, and the first tab starts
		// checked.
		rb.setId(START + count);
		rb.setTag(count + "");
		rb.setText(name);
		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.FILL_PARENT);
		lp.weight = 1.0f;
		this.realtabwidget.addView(rb, lp);
		if (count == 0)
			rb.setChecked(true);
		count++;
		this.fragments.add(fragment);
		this.args.add(args);
	}

	public void commit()
	{
		SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(
				this.context,
				this.fragmentManager, this.fragments, this.args);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(adapter);
	}

	public ViewPager getViewPager()
	{
		return viewPager;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Finds the button by id and reads its page index from its tag.
		RadioButton rb = (RadioButton) realtabwidget.findViewById(checkedId);
		int postion = Integer.parseInt(rb.getTag().toString());
		viewPager.setCurrentItem(postion);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels)
	{
		if (onViewPageChangeListener != null)
			onViewPageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		if (onViewPageChangeListener != null)
			onViewPageChangeListener.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageSelected(int position)
	{
		setCheckd(position);
		if (onViewPageChangeListener != null)
			onViewPageChangeListener.onPageSelected(position);
	}

	/**
	 * Uses the group's child at position, so the group must hold only the added buttons, in the
	 * order they were added.
	 */
	public void setCheckd(int position)
	{
		RadioButton rb = (RadioButton) realtabwidget.getChildAt(position);
		rb.setChecked(true);
	}

	public void setOnViewPageChangeListener(
			OnViewPageChangeListener onViewPageChangeListener)
	{
		this.onViewPageChangeListener = onViewPageChangeListener;
	}

	public interface OnViewPageChangeListener
	{
		public void onPageSelected(int position);

		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels);

		public void onPageScrollStateChanged(int state);
	}
}
