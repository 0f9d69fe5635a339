/*
 * Shows diary entries as a paged pull-to-refresh list and opens an entry in DiaryMainActivity when
 * it is tapped. onInitDatas builds the adapter, sets the page size to 7 and calls onMore. onMore
 * sends a DiaryAsk for the current page. onAskSuccess appends the rows and advances the page only
 * when a full page came back. onRefresh clears the adapter and asks again.
 */
package com.fentafen.jiancai.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentafen.app.YiduRefreshListFragmet;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.diary.inter.DiaryAsk;
import com.fentafen.jiancai.diary.inter.DiaryEntity_;
import com.fentafen.jiancai.diary.inter.DiaryParam;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.RefreshListView;
import com.fentafen.widget.RefreshPageAbleAdapter;

import java.util.List;

public class DiaryFragment extends YiduRefreshListFragmet {

	protected DiaryAsk diaryAsk;

	protected RefreshPageAbleAdapter<DiaryEntity_> adapter = null;
	
	/**
	 * Sent as the tag id of every list request.
	 */
	protected String type = "dairy_base";
	
	protected String id = "";
	
	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		
		// The rows are read from diaryAsk's own data, not from the entity argument.
		List<DiaryEntity_> datas = diaryAsk.getData().getArray();
		
		// a short page means there is nothing more to load
		if(datas.size() < page.getPs()) {
			// With a page size of 7, a reply of 3 entries lands here and loading more stops. A
			// reply of 7 goes to the else branch, which advances the page for the next onMore.
			pullListView.setHasMore(false);
			
		} else {
			
			pullListView.setHasMore(true);
			page.nextPage();
		}
		
		// This appends rather than replaces, so a reload must clear the adapter first, as
		// onRefresh does.
		adapter.add(datas);
	}
	
	@Override
	public void onInitDatas() {
		
		diaryAsk = new DiaryAsk(this);
		
		adapter = new RefreshPageAbleAdapter<DiaryEntity_>(getActivity(),
				this, R.layout.diary_listitem) {
			
			@Override
			public void create(int position, View convertView) {
				
				super.create(position, convertView);
				
				// Each new row view gets one ImageViewAsyncHelper stored in its icon's tag.
				// dumpData then takes that helper back out to load the picture of whichever item
				// the row shows.
				ImageView logoImageView = (ImageView)convertView.findViewById(R.id.diary_user_icon);
				
				ImageViewAsyncHelper helper = new ImageViewAsyncHelper(logoImageView);
				
				logoImageView.setTag(helper);
			}
			
			@Override
			public void dumpData(int position, int viewId, View view, DiaryEntity_ e) {
				
				// Fills one view of a row according to its type and id. Views with any other id
				// are left as they are.
				if (view instanceof TextView) {
					
					final TextView v = (TextView)view;
					
					switch (viewId) {
					
					case R.id.diary_user_name:
						v.setText(e.getUser_name());
						break;
						
					case R.id.diary_user_time:
						v.setText(e.getIn_date());
						break;
						
					case R.id.diary_title:
						v.setText(e.getTitle());
						break;
						
					}
					
				} else if (view instanceof ImageView) {
					
					if (view.getId() == R.id.diary_user_icon) {
						
						ImageView v = (ImageView)view;
						
						ImageViewAsyncHelper helper = (ImageViewAsyncHelper) v.getTag();
						
						helper.load(e.getPhoto(), R.drawable.photo_default);
					}
					
				}
			}
		};
		
		setListAdapter(adapter);
		
		// This must come before onMore, whose request reads the page size.
		page.setPs(7);
		
		onMore(null);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		
		// The entry's id goes to DiaryMainActivity under the key "ID", where DiaryMainFragment
		// reads it in onInitDatas.
		String ID = adapter.getItem(position).getId();
		
		Bundle bundle = new Bundle();
		
		bundle.putString("ID", ID);
		
		Intent intent = new Intent(getActivity(), DiaryMainActivity.class);
		
		intent.putExtras(bundle);
		
		startActivity(intent);
	}

	
	@Override
	public void onMore(ListView weInListView) {
	
		DiaryParam diaryParam = new DiaryParam();
		
		diaryParam.setTagId(type);
		diaryParam.setPageNo(page.getPn());
		diaryParam.setPageSize(page.getPs());
		
		// The request uses the current page number. Because the page only advances in
		// onAskSuccess, a second onMore before the reply asks for the same page again.
		diaryAsk.ask(diaryParam, action);
		
	}

	@Override
	public void onRefresh(RefreshListView listView) {
		super.onRefresh(listView);
		
		// Clearing first keeps the reload from being appended to the old rows.
		adapter.clear();
		onMore(null);
		
	}
	
}
