/*
 * Lists decoration companies 5 per page, each row showing name, whether it has coupons and
 * promotions, a view count and a logo. onInitDatas builds the adapter and asks for the first page.
 * Later pages come from onMore, refreshes clear the list first, and every reply is appended in
 * onAskSuccess. Tapping a row opens a detail screen chosen by whether the entry has an advertising
 * image.
 */
package com.fentafen.jiancai.zhuangshigongsii;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentafen.app.YiduRefreshListFragmet;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.zhuangshigongsii.inter.DecorationAsk;
import com.fentafen.jiancai.zhuangshigongsii.inter.DecorationEntity_;
import com.fentafen.jiancai.zhuangshigongsii.inter.DecorationParam;
import com.fentafen.lang.Strings;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.RefreshListView;
import com.fentafen.widget.RefreshPageAbleAdapter;

import java.util.List;

public class DecorationFragment extends YiduRefreshListFragmet {
	protected RefreshPageAbleAdapter<DecorationEntity_> adapter = null;
	protected DecorationAsk decorationAsk;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		// The tapped position is looked up directly in the adapter.
		DecorationEntity_ itemDecorationcomEntity_ = adapter.getItem(position);
		Intent intent;
		// Entries without an adv_img open CompanyInfoActivity, and those with one open JumpPic. Both
		// receive the same three extras.
		if (Strings.isNull(itemDecorationcomEntity_.getAdv_img())) {
			intent = new Intent(getActivity(), CompanyInfoActivity.class);
		} else {
			intent = new Intent(getActivity(), JumpPic.class);
		}
		intent.putExtra("TITLE", itemDecorationcomEntity_.getName());
		intent.putExtra("IMG", itemDecorationcomEntity_.getAdv_img());
		intent.putExtra("ID", itemDecorationcomEntity_.getId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v, int position) {
		super.onClick(v, position);

	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		// Only one request type is made here, so every success is treated as a company page
		// without an id check.
		List<DecorationEntity_> datas = decorationAsk.getData().getArray();
		// With page size 5, a 2-item reply ends paging, while a full 5-item reply moves page to
		// the next number.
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
		decorationAsk = new DecorationAsk(this);
		adapter = new RefreshPageAbleAdapter<DecorationEntity_>(getActivity(),
				this, R.layout.floor__render) {
			@Override
			public void create(int position, View convertView) {
				super.create(position, convertView);
				ImageView logoImageView = (ImageView) convertView
						.findViewById(R.id.imageView1);
				ImageViewAsyncHelper helper = new ImageViewAsyncHelper(
						logoImageView);
				logoImageView.setTag(helper);

			}

			@Override
			public void dumpData(int position, int viewId, View view,
					DecorationEntity_ e) {
				if (view instanceof TextView) {
					TextView v = (TextView) view;
					switch (viewId) {
					case R.id.textView1:
						v.setText(e.getName());
						break;
					case R.id.floor_yes_or_no:
						// Shows "有" when the company has coupons and "无" otherwise. The next case
						// does the same for promotions.
						v.setText(e.isIscoupons() ? "有" : "无");
						break;
					case R.id.floor_cuxiao_yes_or_no:
						v.setText(e.isIspronews() ? "有" : "无");
						break;
					case R.id.floor_see_num:
						v.setText(e.getPv().toString());
						break;
					}
				} else if (view instanceof Button) {// 对按钮模式
					Button v = (Button) view;
					// Row buttons all share the inherited onComboLisnter.
					v.setOnClickListener(onComboLisnter);
				} else if (view instanceof ImageView) {
					ImageView v = (ImageView) view;
					ImageViewAsyncHelper helper = (ImageViewAsyncHelper) v
							.getTag();
					// icon_logo is passed along with the company logo URL.
					helper.load(e.getLogo(), R.drawable.icon_logo);
				}

			}
		};
		pullListView.setDivider(null);
		setListAdapter(adapter);
		// The page size here is also the threshold onAskSuccess compares against.
		page.setPs(5);
		onMore(null);
	}

	@Override
	public void onMore(ListView weInListView) {
		// A new parameter object per call carries the current page number and size. The same
		// decorationAsk is reused.
		DecorationParam decorationparam = new DecorationParam();
		decorationparam.setPageNo(page.getPn());
		decorationparam.setPageSize(page.getPs());
		decorationAsk.ask(decorationparam, action);
	}

	@Override
	public void onRefresh(RefreshListView listView) {
		super.onRefresh(listView);
		// Clears the shown companies so the reload does not append to the old rows.
		adapter.clear();
		onMore(null);
	}

}
