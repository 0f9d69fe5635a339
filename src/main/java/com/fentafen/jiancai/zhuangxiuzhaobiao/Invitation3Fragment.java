/*
 * Paged list of users registered for the bid, with their names and phones masked. onInitDatas
 * builds the request and adapter, sets the page size to 10 and loads the first page through
 * onMore. Each reply in onAskSuccess appends rows and decides whether more pages exist, and
 * pull-to-refresh clears the adapter before loading again.
 */
package com.fentafen.jiancai.zhuangxiuzhaobiao;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentafen.app.YiduRefreshListFragmet;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.zhuangxiuzhaobiao.inter.RegisteredPeopleAsk;
import com.fentafen.jiancai.zhuangxiuzhaobiao.inter.RegisteredPeopleEntity_;
import com.fentafen.jiancai.zhuangxiuzhaobiao.inter.RegisteredPeopleParam;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.RefreshListView;
import com.fentafen.widget.RefreshPageAbleAdapter;

import java.util.List;

public class Invitation3Fragment extends YiduRefreshListFragmet {
	protected RefreshPageAbleAdapter<RegisteredPeopleEntity_> adapter = null;
	protected RegisteredPeopleAsk registeredPeopleAsk;

	/**
	 * Sent as the tag id of every page request; it is protected, so a subclass can send another
	 * value.
	 */
	protected String type = "bid_reg";

	/**
	 * A short page ends paging. With page size 10, a reply of 7 rows sets hasMore to false and
	 * keeps the page number. A reply of 10 rows sets hasMore to true and advances the page, so the
	 * next onMore asks for the following page.
	 */
	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		List<RegisteredPeopleEntity_> datas = registeredPeopleAsk.getData().getArray();
		if (datas.size() < page.getPs()) {
			pullListView.setHasMore(false);
		} else {
			pullListView.setHasMore(true);
			page.nextPage();
		}
		adapter.add(datas);
	}

	@Override
	public void onInitDatas() {
		// The request must exist before onMore runs at the end of this method.
		registeredPeopleAsk = new RegisteredPeopleAsk(this);
		adapter = new RefreshPageAbleAdapter<RegisteredPeopleEntity_>(
				getActivity(), this, R.layout.registeredpeople_listitem) {

			// Attaches one image loader to each row view through its tag, and dumpData reads it
			// back to load the photo.
			@Override
			public void create(int position, View convertView) {
				super.create(position, convertView);
				ImageView logoImageView = (ImageView) convertView
						.findViewById(R.id.register_people_icon);
				ImageViewAsyncHelper helper = new ImageViewAsyncHelper(
						logoImageView);
				logoImageView.setTag(helper);
			}

			@Override
			public void dumpData(int position, int viewId, View view,
					RegisteredPeopleEntity_ e) {
				StringBuffer name = new StringBuffer(e.getUser());
				StringBuffer tel = new StringBuffer(e.getTel());
				
				// Mask all but the first character of the name and the last four digits of the phone
				if(name.length()>1){
					for(int i=1;i<name.length();i++){
						name.replace(i,i+1,"*");
					}
				}
				// Masks the last four characters, so '13812345678' becomes '1381234****'. By the
				// loop above, '张三丰' becomes '张**' and a one-character name stays as it is.
				for(int i=tel.length()-1;i>tel.length()-5;i--){
					tel.replace(i,i+1,"*");
				}
				
				if (view instanceof TextView) {
					TextView v = (TextView) view;
					switch (viewId) {
					case R.id.register_people_name:
						v.setText(name.toString());
						break;
					case R.id.register_people_tel:
						v.setText(tel.toString());
						break;

					default:
						break;
					}
				} else if (view instanceof ImageView) {
					ImageView v = (ImageView) view;
					ImageViewAsyncHelper helper = (ImageViewAsyncHelper) v
							.getTag();
					helper.load(e.getPhoto(), R.drawable.photo_default);
				}
			}

		};
		setListAdapter(adapter);
		// The page size is set before the first onMore, which copies it into the request.
		page.setPs(10);
		onMore(null);
	}

	@Override
	public void onMore(ListView weInListView) {
		super.onMore(weInListView);
		RegisteredPeopleParam registeredPeopleParam = new RegisteredPeopleParam();
		registeredPeopleParam.setTagId(type);
		registeredPeopleParam.setPageNo(page.getPn());
		registeredPeopleParam.setPageSize(page.getPs());
		registeredPeopleAsk.ask(registeredPeopleParam, action);
	}

	@Override
	public void onRefresh(RefreshListView listView) {
		super.onRefresh(listView);
		// Old rows are cleared before reloading, because onAskSuccess only appends.
		adapter.clear();
		onMore(null);
	}
}
