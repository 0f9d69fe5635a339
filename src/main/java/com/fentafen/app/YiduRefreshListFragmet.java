/*
 * Refreshable variant of the list fragment base. It swaps the stock list for a RefreshListView
 * that reports pull-to-refresh and load-more. It tracks whether the current request is a refresh
 * and turns the host's title-bar spinner on and off around each request. Requests themselves are
 * made by subclasses; the callbacks here only reset the view state.
 */
package com.fentafen.app;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fentafen.R;
import com.fentafen.YiduException;
import com.fentafen.constant.IntentConst;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.Page;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.OnComboLisnter;
import com.fentafen.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class YiduRefreshListFragmet extends ListFragment implements
		Mvc.OnAskResponse, com.fentafen.widget.RefreshListView.OnMoreListener,
		OnComboLisnter, com.fentafen.widget.RefreshListView.OnRefreshListener {

	protected List<String> keys = new ArrayList<String>();
	protected RefreshListView pullListView = null;
	protected boolean isInitData = true;
	/**
	 * Set by onRefresh and cleared once the refresh animation has been completed on success or
	 * failure.
	 */
	protected boolean isRefresh = true;
	/**
	 * Starts as Init in onCreate and becomes Refresh when the user pulls.
	 */
	protected Mvc.Action action = null;

	protected Page page = new Page();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pullListView.setOnItemClickListener(this);
	}

	@Override
	public void onAskFail(int id, String key, YiduException e) {
		pullListView.setHasMore(false);
		// The refresh header is closed only if a refresh was in progress, so a plain load-more
		// failure leaves it alone.
		if (isRefresh) {
			pullListView.completeRefreshing();
			isRefresh = false;
		}
		((YiduFragmentActivity)getActivity()).actionBar.progressBar(true);
		e.printStackTrace();
	}

	@Override
	public void onAskStart(int id, String key, Object tag) {
		((YiduFragmentActivity)getActivity()).actionBar.progressBar(false);
	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		((YiduFragmentActivity)getActivity()).actionBar.progressBar(true);
		// Finishes the pull animation after a refreshed page arrives; loading the rows is left to
		// subclasses.
		if (isRefresh) {
			pullListView.completeRefreshing();
			isRefresh = false;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		action = Mvc.Action.Init;
		// Reset on each create so a recreated fragment loads its data again on the next resume.
		isInitData = true;
		if (bundle != null) {
			onInitArgs(bundle);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ListView lv = (ListView) view.findViewById(android.R.id.list);
		ViewGroup parent = (ViewGroup) lv.getParent();
		int lvIndex = parent.indexOfChild(lv);
		parent.removeViewAt(lvIndex);
		// Inflates a different layout from the pull list base; the view is then put back in the
		// old list's slot with the same id and params, as there.
		pullListView = (RefreshListView) inflater.inflate(
				R.layout.yidu___list_, null);
		pullListView.setId(android.R.id.list);
		pullListView.setPaddingBase((int) getResources().getDimension(
				R.dimen.yd__action_bar_default_height));
		pullListView.setOnMoreListener(this);
		pullListView.setOnRefreshListener(this);
		pullListView.setHasMore(false);
		parent.addView(pullListView, lvIndex, lv.getLayoutParams());
		pullListView.setHeadDisplayMode(IntentConst.HeadDisplay.Displaymode.NORMAL);
		return view;
	}

	public void onInitArgs(Bundle bundle) {

	}

	public void onInitDatas() {
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	@Override
	public void onMore(ListView weInListView) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs the subclass's first load once; later resumes skip it.
		if (isInitData) {
			onInitDatas();
			isInitData = false;
		}
	}

	@Override
	public void onClick(View v) {
		Object object = v.getTag();
		// An Integer tag is read as a row position, as in the non-refresh base; other tags do
		// nothing.
		if (object != null && object.getClass() == Integer.class) {
			int position = Integer.parseInt(v.getTag().toString());
			onClick(v, position);
		}
	}

	public void onClick(View v, int position) {

	}

	@Override
	public void onRefresh(RefreshListView listView) {
		// A refresh restarts from page 1 and marks the action and flag, so subclasses reload from
		// the top and the callbacks close the header.
		page.setPn(1);
		action = Mvc.Action.Refresh;
		isRefresh = true;
	}

}
