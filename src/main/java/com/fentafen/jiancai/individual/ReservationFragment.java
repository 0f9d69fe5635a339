/*
 * Paged list of the user's reservations. onInitDatas builds the adapter, sets a page size of 5 and
 * loads the first page. onMore sends a request for the current page, and onAskSuccess appends the
 * rows and decides whether another page exists. onRefresh empties the adapter and reloads. Each
 * row shows a time text and an inner grid of the entry's own items.
 */
package com.fentafen.jiancai.individual;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fentafen.app.YiduRefreshListFragmet;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.adapter.GridViewAdapter;
import com.fentafen.jiancai.individual.inter.ReservationAsk;
import com.fentafen.jiancai.individual.inter.ReservationEntity_;
import com.fentafen.jiancai.individual.inter.ReservationParam;
import com.fentafen.jiancai.util.myGridView;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.RefreshListView;
import com.fentafen.widget.RefreshPageAbleAdapter;

import java.util.List;

public class ReservationFragment extends YiduRefreshListFragmet {
	protected RefreshPageAbleAdapter<ReservationEntity_> adapter = null;
	/**
	 * Replaced by a fresh instance in onInitDatas, so requests go through that instance.
	 */
	protected ReservationAsk reservationAsk = new ReservationAsk(this);
	protected String id = null;

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		// A short page ends paging. With ps 5, a result of 3 items sets hasMore false and leaves
		// the page number unchanged, while 5 items set hasMore true and move to the next page. A
		// null array would throw here.
		List<ReservationEntity_> datas = reservationAsk.getData().getArray();
		if(datas.size() < page.getPs()) {
			pullListView.setHasMore(false);
		} else {
			pullListView.setHasMore(true);
			page.nextPage();
		}
		adapter.add(datas);
	}

	@Override
	public void onInitDatas() {
		reservationAsk = new ReservationAsk(this);
		// Rows are inflated from individual_reserve_listitem, and the two overrides below fill
		// each row.
		adapter = new RefreshPageAbleAdapter<ReservationEntity_>(
				getActivity(), this, R.layout.individual_reserve_listitem) {
			@Override
			public void dump(int position, View convertView,
					ReservationEntity_ e) {
				super.dump(position, convertView, e);
				// A new GridViewAdapter is built on every bind from this entry's array, so
				// recycled rows never keep an older grid's data.
				myGridView gridView = (myGridView) convertView
						.findViewById(R.id.reserveitem_grid);
				GridViewAdapter gridViewAdapter = new GridViewAdapter(context,
						e.getArray());
				gridView.setAdapter(gridViewAdapter);
				}
			

			@Override
			public void dumpData(int position, int viewId, View view,
					ReservationEntity_ e) {
				// Only the reserveitem_time TextView is filled, using getTag, and other views are
				// left to the base dump.
				if (view instanceof TextView) {
					TextView v = (TextView) view;
					switch (viewId) {
					case R.id.reserveitem_time:
						v.setText(e.getTag());
						break;
					}
				}
			}

		};
		pullListView.setDivider(null);
		setListAdapter(adapter);
		// The page size is set before the first onMore, so the initial request asks for 5 entries.
		page.setPs(5);
		onMore(null);
	}

	@Override
	public void onMore(ListView weInListView) {
		// The extras must exist and contain "ID", because a missing bundle would throw on
		// getString.
		Bundle bundle = getActivity().getIntent().getExtras();
		id = bundle.getString("ID");
		ReservationParam reservationParam = new ReservationParam();
		reservationParam.setUser_id(id);
		reservationParam.setPageNo(page.getPn());
		reservationParam.setPageSize(page.getPs());
		// Passes the base class's action along with the parameters.
		reservationAsk.ask(reservationParam,action);
	}

	@Override
	public void onRefresh(RefreshListView listView) {
		super.onRefresh(listView);
		// Existing rows are cleared before reloading, and the request uses whatever page number
		// page holds after super.onRefresh.
		adapter.clear();
		onMore(null);
	}

}
