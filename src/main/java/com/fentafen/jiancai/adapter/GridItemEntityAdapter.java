/*
 * Feeds a GridView from the list in an ItemEntity_ and shows each entry's name as the label of a
 * CheckBox. Row views are recycled through a ViewHolder kept in the view's tag. The adapter
 * registers itself as the check listener of every box it creates.
 */
package com.fentafen.jiancai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fentafen.jiancai.R;
import com.fentafen.jiancai.tuangouyuyue.inter.ItemEntity_;

/**
 * 此类：团购预约流程GridView的数据适配器
 */
public class GridItemEntityAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener{

	private Context context;
	private LayoutInflater inflater;	
	/**
	 * Source of the rows. getCount, getItem and getView all read its getArray(), so both the
	 * entity and its list must be non-null.
	 */
	private ItemEntity_ itemEntity;
	
	
	/**
	 * 
	 * @param mContext
	 * @param itemEntity
	 */
	public GridItemEntityAdapter (Context mContext, ItemEntity_ itemEntity) {
	
		this.context = mContext;
		this.itemEntity = itemEntity;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return itemEntity.getArray().size();
	}

	@Override
	public Object getItem(int position) {
		return itemEntity.getArray().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		
		// A recycled view already has its holder and listener, so only a new view is inflated and
		// wired up.
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.grouporder_griditem, parent, false);
			
			holder = new ViewHolder();
			
			// the item layout's root view is the check box itself
			holder.checkBox = (CheckBox)convertView;
			
			holder.checkBox.setOnCheckedChangeListener(this);
			convertView.setTag(holder);
			
		} else {
			
			holder = (ViewHolder)convertView.getTag();
		}
		
		// This runs on every call because a recycled box still carries the previous item's label.
		holder.checkBox.setText(itemEntity.getArray().get(position).getName());
		
		
		return convertView;
	}
	
	class ViewHolder {
		
		public CheckBox checkBox;

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
	}
}
