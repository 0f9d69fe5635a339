/*
 * Fills a grid with one text cell per ItemEntity__, showing each item's name. The adapter holds
 * the caller's list rather than a copy.
 */
package com.fentafen.jiancai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentafen.jiancai.R;
import com.fentafen.jiancai.tuangouyuyue.inter.ItemEntity__;

import java.util.List;

/**
 * 此类：个人预约列表中每条预约的项目GridView（只读）
 */
public class GridViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ItemEntity__> items;

	public GridViewAdapter(Context context, List<ItemEntity__> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must be non-null, because getCount reads its size directly.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so an item's id changes whenever items before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled cell when the grid passes one in. Otherwise it inflates a new cell
		// with attachToRoot set to false, because the grid adds the view itself.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.individual_reserve_griditem, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.griditem_name);
		name.setText(items.get(position).getName());
		return convertView;
	}

}
