/*
 * Adapter over a private list whose rows are filled in view by view by subclasses. getView
 * inflates renderResId only when no view is recycled and calls create once for that new view. On
 * every call it passes the item to dump, then to dumpData once for each leaf view found depth
 * first, so subclasses fill fields by view id. The row layout's root must be a ViewGroup, and
 * every change to the list calls notifyDataSetChanged.
 */
package com.fentafen.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 继承此类时注意在 findView 进行视图布局时做好判断。这一步不一定最好，只是最方便
 * 可用的，可以根据自己的需要增加更多的方法
 * @param <E>
 */

public abstract class RefreshPageAbleAdapter <E> extends BaseAdapter
{
	protected OnComboLisnter onComboLisnter;
	protected Activity context;
	protected int renderResId;

	private List<E> datas = new ArrayList<E>();

	public RefreshPageAbleAdapter(Activity activity, OnComboLisnter onComboLisnter, int renderId)
	{
		this.context = activity;
		this.onComboLisnter = onComboLisnter;
		this.renderResId = renderId;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = context.getLayoutInflater().inflate(renderResId, null);
			create(position,convertView);
		}

		E p = getItem(position);
		dump(position,convertView, p);

		ViewGroup v = (ViewGroup) convertView;
		findView(v, position, p);

		return convertView;
	}

	/**
	 * ViewGroups are entered but never passed to dumpData; e.g. a row with a TextView and a
	 * FrameLayout holding an ImageView calls dumpData for the TextView, then the ImageView.
	 */
	protected void findView(ViewGroup v, int position, E p)
	{
		for (int i = 0; i < v.getChildCount(); i++)
		{
			View item = v.getChildAt(i);
			if (item instanceof ViewGroup)
			{
				findView((ViewGroup) item, position, p);
				continue;
			}
			dumpData(position, item.getId(), item, p);
		}
	}

	public void dump(int positon,View v, E p)
	{
	}

	/**
	 * 每个新建的视图只会调用一次
	 * @param v
	 */
	public void create(int position,View v)
	{
	}

	/**
	 * 给每个具体的字段赋值
	 * @param position
	 *            当前是第几个显示出来的
	 * @param id
	 *            标识
	 * @param v
	 *            将要被赋值的视图对象
	 * @param p
	 *            将要使用的对象
	 */
	public abstract void dumpData(int position, int id, View v, E p);


	@Override
	public int getCount()
	{
		return datas.size();
	}

	@Override
	public E getItem(int position)
	{
		return datas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public void add(final List<E> append)
	{
		datas.addAll(append);
		notifyDataSetChanged();
	}

	/**
	 * Unlike the list version, a single item is inserted at the front.
	 */
	public void add(final E append)
	{
		datas.add(0, append);
		notifyDataSetChanged();
	}

	public void clear()
	{
		datas.clear();
		notifyDataSetChanged();
	}

	public void remove(E p)
	{
		datas.remove(p);
		notifyDataSetChanged();
	}
}
