/*
 * Shows one page-by-page brand list inside a pull-to-refresh list. onInitArgs stores the list type
 * and category, onInitDatas builds the row adapter and requests the first page, and onAskSuccess
 * appends each response and decides whether more pages exist. onRefresh clears the rows and
 * requests again through onMore. Tapping a row opens either the brand's advert image or its
 * company page.
 */
package com.fentafen.jiancai.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentafen.app.YiduRefreshListFragmet;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.constant.IntentConst;
import com.fentafen.jiancai.home.inter.FloorAsk;
import com.fentafen.jiancai.home.inter.FloorEntity_;
import com.fentafen.jiancai.home.inter.FloorParam;
import com.fentafen.lang.Strings;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.RefreshListView;
import com.fentafen.widget.RefreshPageAbleAdapter;

import java.util.List;

public class FloorFragment extends YiduRefreshListFragmet{
	protected RefreshPageAbleAdapter<FloorEntity_> adapter = null;
	protected FloorAsk floorAsk;
	/**
	 * These defaults apply only until onInitArgs replaces them from the bundle.
	 */
	protected String type = "home_brands";
	protected String catId = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = super.onCreateView(inflater, container,
				savedInstanceState);
		// Sets the divider height to 0 on the list the superclass created, so rows sit flush.
		pullListView.setDividerHeight(0);
		return contentView;
	}

	@Override
	public void onInitArgs(Bundle bundle) {
		super.onInitArgs(bundle);
		// Bundle.getString returns null for a missing key, so an absent TYPE or CAT_ID replaces
		// the default with null.
		this.type = bundle.getString(IntentConst.Floor.TYPE);
		this.catId = bundle.getString(IntentConst.Floor.CAT_ID);
	}

	@Override
	public void onAskSuccess(int askId, String key, ParseAble rsp, Object data) {
		super.onAskSuccess(askId, key, rsp, data);
		// A page shorter than the page size is taken as the last one: with page size 5, a reply of
		// 3 items stops loading, while a reply of 5 advances the page number for the next onMore.
		List<FloorEntity_> datas = floorAsk.getData().getArray();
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
		floorAsk = new FloorAsk(this);
		// Each row is inflated from floor__render; create runs once per row view and dumpData once
		// per child view for each item.
		adapter = new RefreshPageAbleAdapter<FloorEntity_>(
				getActivity(), this, R.layout.floor__render) {
			@Override
			public void create(int postion, View view) {
				super.create(postion, view);
				ImageView logoImageView = (ImageView) view
						.findViewById(R.id.imageView1);
				// The helper is kept in the image view's tag so that dumpData can reuse it for
				// every item shown in this row.
				ImageViewAsyncHelper ih = new ImageViewAsyncHelper(
						logoImageView);
				logoImageView.setTag(ih);
			};

			@Override
			public void dumpData(int position, int viewId, View view, FloorEntity_ e) {
				if (view instanceof TextView) {
					TextView v = (TextView) view;
					switch (viewId) {
					case R.id.textView1: {
						v.setText(e.getName());
						break;
					}
					case R.id.floor_yes_or_no: {
						// Shows 有 when the brand has coupons and 无 otherwise.
						if (e.isIscoupons()) {
							v.setText("有");
						}else {
							v.setText("无");
						}
						break;
					}
					case R.id.floor_see_num: {
						v.setText(e.getPv());
						break;
					}
					}
				} else if (view instanceof ImageView) {
					ImageView v = (ImageView) view;
					// Relies on create having set the tag; any ImageView in the row layout without
					// one would fail here.
					ImageViewAsyncHelper ih = (ImageViewAsyncHelper) v
							.getTag();
					ih.load(e.getLogo(), R.drawable.icon_logo);
				}
				 
			};
		};
		setListAdapter(adapter);
		// The page size must be set before the first onMore, which sends it as pageSize.
		page.setPs(5);
		onMore(null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// Brands with an advertising image show it first
		Intent i;
		FloorEntity_ floorEntity_=adapter.getItem(position);
		if(Strings.isNull(floorEntity_.getAdv_img())){
			i = new Intent(getActivity(), TheCompanyActivity.class);
		}else{
			i = new Intent(getActivity(), JumpPic.class);
		}
		// JumpPic reads these exact ID, TITLE and IMG keys, while TheCompanyActivity reads TITLE.
		i.putExtra("ID", adapter.getItem(position).getId());
		i.putExtra("TITLE", adapter.getItem(position).getName());
		i.putExtra("IMG", adapter.getItem(position).getAdv_img());
		startActivity(i);
		
	}

	@Override
	public void onMore(ListView weInListView) {
		// Builds the request from the current type, category and page state, so the page number
		// advanced in onAskSuccess decides which page comes next.
		FloorParam floorParam = new FloorParam();
		floorParam.setTagId(type);
		floorParam.setCat_id(catId);
		floorParam.setPageNo(page.getPn());
		floorParam.setPageSize(page.getPs());
		floorAsk.ask(floorParam, action);
	}

	@Override
	public void onRefresh(RefreshListView weInListView) {
		super.onRefresh(weInListView);
		// Old rows are cleared before the request so the reply does not get appended after stale
		// data.
		adapter.clear();
		onMore(null);
	}
}
