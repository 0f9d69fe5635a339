/*
 * Paged list of group-buy events. onInitDatas builds the GroupAsk and the row adapter, sets a page
 * size of 5 and fetches the first page through onMore. Each reply arrives in onAskSuccess, which
 * appends the items and uses the item count to decide whether another page exists and whether to
 * advance the page counter. onRefresh empties the adapter and fetches again. Tapping a row or its
 * register button opens GroupInfoActivity with the event's ID and TITLE extras, which that screen
 * and its fragments read.
 */
package com.fentafen.jiancai.tuangouhuodong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentafen.app.YiduRefreshListFragmet;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.tuangouhuodong.inter.GroupAsk;
import com.fentafen.jiancai.tuangouhuodong.inter.GroupEntity_;
import com.fentafen.jiancai.tuangouhuodong.inter.GroupParam;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.RefreshListView;
import com.fentafen.widget.RefreshPageAbleAdapter;

import java.util.List;

public class GroupFragment extends YiduRefreshListFragmet {
	// 定义 活动specification的Ask 类
	protected GroupAsk groupAsk;
	protected List<GroupEntity_> datas;
	protected ImageButton imageButton;
	// 定义 活动specification的Adapter 类
	protected RefreshPageAbleAdapter<GroupEntity_> adapter = null;

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		// Holds only the latest page; rows from earlier pages live in the adapter, not here.
		datas = groupAsk.getData().getArray();
		// A short page marks the end. With ps 5, a reply of 3 items turns off loading more and
		// leaves the page number unchanged. A reply of 5 items keeps loading on and advances to
		// the next page.
		if (datas.size() < page.getPs())
			pullListView.setHasMore(false);
		else {
			// 如果返回的条数不小于每页条数则说明还有更多
			pullListView.setHasMore(true);
			// 每次请求页面完成以后需要将page+1
			page.nextPage();
		}
		adapter.add(datas);
	}

	@Override
	public void onInitDatas() {
		super.onInitDatas();
		// Must exist before the onMore call at the end of this method, which uses it to send the
		// first request.
		groupAsk = new GroupAsk(this);
		adapter = new RefreshPageAbleAdapter<GroupEntity_>(getActivity(), this, R.layout.group_item2) {
			@Override
			public void create(int i, View view) {
				super.create(i, view);
				ImageView imageView = (ImageView) view.findViewById(R.id.widget128);
				ImageViewAsyncHelper helper = new ImageViewAsyncHelper(imageView);
				imageView.setTag(helper);
			}

			@Override
			public void dumpData(int position, int id, View view, GroupEntity_ e) {
				if (view instanceof TextView) {
					TextView v = ((TextView) view);
					switch (id) {
					case R.id.group_item2_title:
						v.setText(e.getTitle());
						break;
					case R.id.group_item2_intro:
						v.setText(e.getIntro());
						break;
					case R.id.group_item2_time:
						v.setText("时间:  " + e.getAct_date());
						break;
					case R.id.group_item2_addr:
						v.setText("地点:  " + e.getAddr());
						break;
					case R.id.group_item2_reg_no:
						v.setText(e.getReg_no());
						break;
					case R.id.group_item2_pv:
						v.setText(e.getPv());
						break;
					default:
						break;
					}
				} else if (view instanceof ImageView && view.getId() == R.id.widget128) {
					ImageView _view = (ImageView) view;
					// create must already have run on this row, because the helper comes from the
					// tag set there.
					ImageViewAsyncHelper helper = (ImageViewAsyncHelper) _view.getTag();
					helper.load(e.getAdvpic(), R.drawable.icon_logo);
				}
			}
		};

		pullListView.setDivider(null); // 去除listview的分割线
		setListAdapter(adapter);
		// Set before the first onMore so that the request and the hasMore check in onAskSuccess
		// both use 5.
		page.setPs(5);
		onMore(null);
	}

	@Override
	public void onMore(ListView weInListView) {
		GroupParam groupparam = new GroupParam();
		groupparam.setPageNo(page.getPn());
		groupparam.setPageSize(page.getPs());
		groupAsk.ask(groupparam, action);
	}

	@Override
	public void onClick(View v, int position) {
		switch (v.getId()) {
		case R.id.group_item2_register:
			Intent intent = new Intent(getActivity(), GroupInfoActivity.class);
			intent.putExtra("ID", adapter.getItem(position).getId());
			intent.putExtra("TITLE", adapter.getItem(position).getTitle());
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 点击每项直接跳转
	 * 
	 */

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// Same extras as the register button: GroupInfoActivity reads TITLE and its fragments read
		// ID.
		Intent intent = new Intent(getActivity(), GroupInfoActivity.class);
		intent.putExtra("ID", adapter.getItem(position).getId());
		intent.putExtra("TITLE", adapter.getItem(position).getTitle());
		startActivity(intent);
	}

	@Override
	public void onRefresh(RefreshListView view) {
		// The adapter is emptied before refetching, so the new rows replace the old ones instead
		// of being appended below them.
		super.onRefresh(view);
		adapter.clear();
		onMore(null);
	}

}
