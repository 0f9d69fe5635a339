/*
 * Shows this company's decoration cases in a pull-to-refresh waterfall list. onCreateView builds
 * the list, onActivityCreated adds the item click, and the first onResume creates the case ask and
 * adapter and loads the first batch through onMore. Every reply is appended to the adapter; a
 * pull-to-refresh clears the adapter and asks again, and tapping an item opens ShowPicture for
 * that case.
 */
package com.fentafen.jiancai.zhuangshigongsii;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.fentafen.YiduException;
import com.fentafen.constant.IntentConst;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.zhuangshigongsii.inter.CaseAsk;
import com.fentafen.jiancai.zhuangshigongsii.inter.CaseEntity_;
import com.fentafen.jiancai.zhuangshigongsii.inter.CaseParam;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.Page;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.OnComboLisnter;
import com.fentafen.widget.RefreshPageAbleAdapter;
import com.fentafen.widget.WaterfallListView;

import java.util.List;

public class CompanyInfoFragment2 extends Fragment implements Mvc.OnAskResponse,  WaterfallListView.OnMoreListener,
		OnComboLisnter,WaterfallListView.OnRefreshListener,PLA_AdapterView.OnItemClickListener {

	/**
	 * Created in onInitDatas on the first onResume; onMore and onAskSuccess use it, so neither may
	 * run before then.
	 */
	CaseAsk caseAsk;

	protected WaterfallListView pullListView = null;
	protected RefreshPageAbleAdapter<CaseEntity_> adapter = null;
	/**
	 * True until the first onResume builds the ask and adapter, so later resumes do not rebuild
	 * them.
	 */
	protected boolean isInitData = true;
	/**
	 * Starts true so the first reply also ends the refresh indicator; both callbacks clear it
	 * after doing so.
	 */
	protected boolean isRefresh = true;
	/**
	 * Sent with each case request: Init from onCreate, then Refresh from the first pull-to-refresh
	 * onward.
	 */
	protected Mvc.Action action = null;
	/**
	 * onRefresh sets its page number back to 1.
	 */
	protected Page page = new Page();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set here because pullListView exists only after onCreateView, which runs before this
		// callback.
		this.pullListView.setOnItemClickListener(this);
		 
	}

	@Override
	public void onAskFail(int id, String key, YiduException e) {
		// A failure turns off loading more.
		pullListView.setHasMore(false);
		// A failed refresh ends the refresh indicator too.
		if (isRefresh) {
			pullListView.completeRefreshing();
			isRefresh = false;
		}
		e.printStackTrace();
	}

	@Override
	public void onAskStart(int id, String key, Object tag) {

	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble parseAble, Object tag) {
		if (isRefresh) {
			pullListView.completeRefreshing();
			isRefresh = false;
		}

		// Rows come from the ask's data, not from the parseAble argument.
		List<CaseEntity_> datas = caseAsk.getData().getArray();

		// Appends; after a refresh the adapter was already cleared in onRefresh, so the list shows
		// only the new rows.
		adapter.add(datas);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = this.getArguments();
		this.action = Mvc.Action.Init;
		this.isInitData = true;
		if (args != null) {
			onInitArgs(args);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated layout is the list itself and is returned as the fragment's view, with the
		// id android.R.id.list.
		pullListView = (WaterfallListView) inflater.inflate(R.layout.yidu___list__, null);
		pullListView.setId(android.R.id.list);
		pullListView.setPaddingBase((int) getResources().getDimension(R.dimen.yd__action_bar_default_height));
		pullListView.setOnMoreListener(this);
		pullListView.setOnRefreshListener(this);
		// Loading more starts off.
		pullListView.setHasMore(false);
		pullListView.setHeadDisplayMode(IntentConst.HeadDisplay.Displaymode.NORMAL);
		return pullListView;
	}

	public void onInitArgs(Bundle args) {

	}

	public void onInitDatas() {
		caseAsk = new CaseAsk(this);

		this.adapter = new RefreshPageAbleAdapter<CaseEntity_>(getActivity(), this, R.layout.zxal__render) {

			// Runs when a row view is made: the row's image gets an ImageViewAsyncHelper stored as
			// its tag, which dumpData reuses when the row is filled.
			@Override
			public void create(int position, View convertView) {
				super.create(position, convertView);
				ImageView logoImageView = (ImageView) convertView.findViewById(R.id.imageView1);

				ImageViewAsyncHelper helper = new ImageViewAsyncHelper(logoImageView);
				logoImageView.setTag(helper);

			}

			// Called per child view of a row: any TextView gets the case title, and any ImageView
			// loads cover_img through the helper saved in create.
			@Override
			public void dumpData(int position, int viewId, View view, CaseEntity_ e) {
				TextView textView = null;

				if (view instanceof TextView) {
					textView = (TextView) view;
					textView.setText(e.getTitle());
				} else if (view instanceof ImageView) {
					ImageView v = (ImageView) view;
					ImageViewAsyncHelper helper = (ImageViewAsyncHelper) v.getTag();
					helper.load(e.getCover_img(), R.drawable.icon_logo);
				}
			}
		};

		this.pullListView.setAdapter(adapter);

		// First load, using the Init action set in onCreate.
		this.onMore(pullListView);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the first resume loads data; the flag is cleared afterwards.
		if (this.isInitData) {
			this.onInitDatas();
			this.isInitData = false;
		}

	}

	@Override
	public void onClick(View v) {
		// Only views tagged with an Integer position reach the onClick(View, int) hook, which does
		// nothing here.
		Object object = v.getTag();
		if (object != null && object.getClass() == Integer.class) {
			int position = Integer.parseInt(v.getTag().toString());
			onClick(v, position);
		}

	}

	public void onClick(View v, int position) {
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		// ShowPicture gets the case id under the lowercase "id" key, not the "ID" key used for the
		// company.
		Intent intent = new Intent(this.getActivity(), ShowPicture.class);
		intent.putExtra("id", adapter.getItem(position).getId());
		startActivity(intent);
	}

	@Override
	public void onRefresh(WaterfallListView listView) {
		// Resets paging, sets the action and refresh flag, and clears old rows before requesting
		// again.
		page.setPn(1);
		action = Mvc.Action.Refresh;
		isRefresh = true;
		adapter.clear();
		onMore(pullListView);
	}

	@Override
	public void onMore(WaterfallListView weInListView) {

		CaseParam caseParam = new CaseParam();
		// The company comes from the host's ID extra and the case list from the "decro_case" tag;
		// a new param is built for each request.
		caseParam.setCom_id(getActivity().getIntent().getStringExtra("ID"));
		
		caseParam.setTagId("decro_case");
		caseAsk.ask(caseParam, action);
	}

}
