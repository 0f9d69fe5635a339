/*
 * Shows a paged, pull-to-refresh list of GroupInfoRegEntity_ rows for the activity whose id
 * arrives as the hosting Activity's "ID" intent extra. onInitDatas builds the request object and
 * the adapter, sets a page size of 10 and asks for the first page. onMore sends the current page
 * number and size, and onAskSuccess appends the returned rows and decides whether another page
 * exists. onRefresh clears the adapter and asks again. Each row shows an avatar, a masked name and
 * a masked phone.
 */
package com.fentafen.jiancai.tuangouhuodong;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentafen.app.YiduRefreshListFragmet;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.tuangouhuodong.inter.GroupInfoRegAsk;
import com.fentafen.jiancai.tuangouhuodong.inter.GroupInfoRegEntity_;
import com.fentafen.jiancai.tuangouhuodong.inter.GroupInfoRegParam;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.RefreshListView;
import com.fentafen.widget.RefreshPageAbleAdapter;

import java.util.List;

public class GroupInfoFragment3 extends YiduRefreshListFragmet {

	protected GroupInfoRegAsk groupInfoRegAsk;
	protected RefreshPageAbleAdapter<GroupInfoRegEntity_> adapter = null;

	/**
	 * Sent as the tag id of every request that onMore builds.
	 */
	protected String type = "teamactiv_reg";

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		List<GroupInfoRegEntity_> datas = groupInfoRegAsk.getData().getArray();

		// A short page ends the list. With a page size of 10, a page of 7 rows sets hasMore false,
		// while 10 rows keep it true and advance the page number for the next onMore.
		if (datas.size() < page.getPs()) {
			this.pullListView.setHasMore(false);
		} else {
			this.pullListView.setHasMore(true);
			page.nextPage();
		}

		adapter.add(datas);
	}

	@Override
	public void onInitDatas() {
		groupInfoRegAsk = new GroupInfoRegAsk(this);
		adapter = new RefreshPageAbleAdapter<GroupInfoRegEntity_>(getActivity(), this,
				R.layout.registeredpeople_listitem) {

			@Override
			public void create(int position, View convertView) {
				super.create(position, convertView);

				// The helper is stored as the icon's tag so that dumpData can fetch it again for
				// each row bound to this view.
				ImageView logoImageView = (ImageView) convertView.findViewById(R.id.register_people_icon);
				ImageViewAsyncHelper helper = new ImageViewAsyncHelper(logoImageView);
				logoImageView.setTag(helper);
			}

			@Override
			public void dumpData(int position, int viewId, View view, GroupInfoRegEntity_ e) {
				StringBuffer name = new StringBuffer(e
						.getUser());
				StringBuffer tel = new StringBuffer(e
						.getTel());

				// Mask everything but the first character of the name and the last four characters of the phone
				for (int i = 1; i < name.length(); i++)
					name.replace(i, i + 1, "*");
				// For "12345678", i runs from 7 down to 4, giving "1234****"; the i >= 0 bound
				// stops a two-character value at "**".
				for (int i = tel.length() - 1; i > tel.length() - 5 && i >= 0; i--)
					tel.replace(i, i + 1, "*");

				if (view instanceof TextView) {
					TextView v = (TextView) view;
					switch (viewId) {
					case R.id.register_people_name:
						v.setText(name.toString());
						break;
					case R.id.register_people_tel:
						v.setText(tel.toString());
						break;
					}
				} else if (view instanceof ImageView) {
					ImageView v = (ImageView) view;
					ImageViewAsyncHelper helper = (ImageViewAsyncHelper) v.getTag();
					helper.load(e.getPhoto(), R.drawable.photo_default);
				}
			}
		};

		pullListView.setDivider(null);
		setListAdapter(adapter);
		// Set before onMore so that the first request already asks for 10 rows.
		page.setPs(10);
		onMore(null);
	}

	@Override
	public void onMore(ListView weInListView) {
		super.onMore(weInListView);

		GroupInfoRegParam groupInfoRegParam = new GroupInfoRegParam();
		groupInfoRegParam.setTagId(type);
		groupInfoRegParam.setAct_id(getActivity().getIntent().getStringExtra("ID"));
		groupInfoRegParam.setPageNo(page.getPn());
		groupInfoRegParam.setPageSize(page.getPs());

		groupInfoRegAsk.ask(groupInfoRegParam, action);
	}

	@Override
	public void onRefresh(RefreshListView listView) {
		super.onRefresh(listView);
		adapter.clear();
		onMore(null);
	}

}
