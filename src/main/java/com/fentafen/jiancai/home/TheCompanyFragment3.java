/*
 * Lists a company's products as titled sections, each drawn as grid rows of two pictures.
 * onInitDatas builds the PinnedAdapter, sets the page size to 50 and sends the first request.
 * onMore and onRefresh both rebuild the request from the intent's "ID" extra and the current page.
 * onAskSuccess runs the superclass handling, decides from the returned count whether more pages
 * exist, and hands the sections to the adapter.
 */
package com.fentafen.jiancai.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentafen.app.YiduRefreshListFragmet;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.home.inter.BrandShowAsk;
import com.fentafen.jiancai.home.inter.BrandShowEntity_;
import com.fentafen.jiancai.home.inter.BrandShowEntity__;
import com.fentafen.jiancai.home.inter.BrandShowParam;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.PinnedAdapter;
import com.fentafen.widget.RefreshListView;

import java.util.List;

public class TheCompanyFragment3 extends YiduRefreshListFragmet {
	protected PinnedAdapter<BrandShowEntity_, BrandShowEntity__> adapter = null;
	private BrandShowAsk brandShowAsk = new BrandShowAsk(this);
	private String id = null;
	private BrandShowParam brandShowParam;

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		// No id check is made, so every success is read as a product-list result from
		// brandShowAsk.
		super.onAskSuccess(id, key, entity, tag);
		List<BrandShowEntity_> datas = brandShowAsk.getData()
				.getArray();
		// A short page ends paging. With ps 50, a page of 30 sections turns hasMore off, while
		// exactly 50 keeps it on and advances the page number for the next onMore.
		if (datas.size() < page.getPs()) {
			pullListView.setHasMore(false);
		} else {
			pullListView.setHasMore(true);
			page.nextPage();
		}
		adapter.setSections(datas);
	}

	@Override
	public void onInitDatas() {
		super.onInitDatas();
		adapter = new PinnedAdapter<BrandShowEntity_, BrandShowEntity__>(
				getActivity(), R.layout.the_company_show_listitem,
				R.layout.the_company_show_griditem) {

			@Override
			public int getRowCountInSection(BrandShowEntity_ s) {
				// Rows per section round up: 5 items give 5/2 + 5%2 = 2 + 1 = 3 rows.
				return (s.getArray().size() / 2 + s.getArray().size() % 2);
			}

			@Override
			public void dataForSection(View convertView, BrandShowEntity_ e,
					int postion) {
				TextView title = (TextView) convertView
						.findViewById(R.id.the_company_show_title);
				title.setText(e.getTag());
			}

			@Override
			public void dataForItem(View convertView, BrandShowEntity_ e,
					int row, int postion) {
				// Row r shows items 2r and 2r+1. In a 5-item section, row 2 shows item 4 and hides
				// the second slot because index 5 is out of range.
				int index = row * 2;
				BrandShowEntity__ data = e.getArray().get(index);

				ImageView img1 = (ImageView) convertView
						.findViewById(R.id.pro_show1);
				TextView text1 = (TextView) convertView
						.findViewById(R.id.pro_title1);
				text1.setText(data.getTitle());
				ImageViewAsyncHelper helper1 = (ImageViewAsyncHelper) img1
						.getTag();
				// Recycled views keep their helper in the tag, so a helper is created only the
				// first time a given view is bound.
				if (img1.getTag() == null) {
					helper1 = new ImageViewAsyncHelper(img1);
					img1.setTag(helper1);
				}

				helper1.load(data.getPath(), 0);

				index = row * 2 + 1;
				ImageView img = (ImageView) convertView
						.findViewById(R.id.pro_show2);
				TextView text = (TextView) convertView
						.findViewById(R.id.pro_title2);
				if (index < e.getArray().size()) {
					data = e.getArray().get(index);
					img.setVisibility(View.VISIBLE);
					text.setVisibility(View.VISIBLE);
					text.setText(data.getTitle());

					ImageViewAsyncHelper helper = (ImageViewAsyncHelper) img
							.getTag();
					if (img.getTag() == null) {
						helper = new ImageViewAsyncHelper(img);
						img.setTag(helper);
					}

					helper.load(data.getPath(), 0);
				} else {
					// INVISIBLE rather than GONE keeps the empty slot's space, so the lone picture
					// stays in the left column.
					img.setVisibility(View.INVISIBLE);
					text.setVisibility(View.INVISIBLE);
				}
			}
		};
		setListAdapter(adapter);
		// Set before the first onMore so that request already asks for 50 per page.
		page.setPs(50);
		onMore(null);
	}

	@Override
	public void onMore(ListView girdListView) {
		super.onMore(girdListView);
		// The id is reread from the intent extras on every call, so refreshes and later pages use
		// the same brand.
		id = getActivity().getIntent().getExtras().getString("ID");
		brandShowParam = new BrandShowParam();
		brandShowParam.setMod_id(id);
		brandShowParam.setPageNo(page.getPn());
		brandShowParam.setPageSize(page.getPs());
		brandShowAsk.ask(brandShowParam, action);
	}

	@Override
	public void onRefresh(RefreshListView listView) {
		super.onRefresh(listView);
		// A refresh sends the same request as loading more, using whatever page number the
		// superclass leaves in page.
		onMore(null);
	}

}
