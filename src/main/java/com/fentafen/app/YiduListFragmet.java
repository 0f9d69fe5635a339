/*
 * List fragment base that swaps the stock ListView for a PullListView able to signal "load more".
 * Arguments are handed to onInitArgs in onCreate, and onInitDatas runs once on the first resume.
 * Row clicks, load-more requests and tagged child-view clicks route to empty hooks for subclasses.
 * A failed request turns off load-more.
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
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.Page;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.OnComboLisnter;
import com.fentafen.widget.PullListView;

public class YiduListFragmet extends ListFragment implements Mvc.OnAskResponse,
		OnComboLisnter, View.OnClickListener, PullListView.OnMoreListener {
	protected PullListView pullListView = null;
	protected Page page = new Page();
	protected boolean isInitData=true;
	
	
	
	/**
	 * pullListView is assigned in onCreateView, which the fragment lifecycle runs before this
	 * method, so it is not null here.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pullListView.setOnItemClickListener(this);
	}

	@Override
	public void onAskFail(int id, String key, YiduException e) {
		pullListView.setHasMore(false);
		e.printStackTrace();
	}

	@Override
	public void onAskStart(int id, String key, Object tag) {
	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			onInitArgs(bundle);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Replaces the default list in place: same parent, same child index and same layout
		// params. It keeps android.R.id.list so ListFragment still finds it as its list.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ListView lv = (ListView) view.findViewById(android.R.id.list);
		ViewGroup parent = (ViewGroup) lv.getParent();
		int lvIndex = parent.indexOfChild(lv);
		parent.removeViewAt(lvIndex);
		pullListView = (PullListView) inflater
				.inflate(R.layout.yidu___list, null);
		pullListView.setId(android.R.id.list);
		pullListView.setPaddingBase((int) getResources().getDimension(
				R.dimen.yd__action_bar_default_height));
		pullListView.setOnMoreListener(this);
		// Load-more starts off until a subclass knows more pages exist.
		pullListView.setHasMore(false);
		parent.addView(pullListView, lvIndex, lv.getLayoutParams());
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
	public void onMore(PullListView weInListView) {

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The flag keeps the first data load from repeating on later resumes.
		if (isInitData) {
			onInitDatas();
			isInitData=false;
		}
	}

	@Override
	public void onClick(View v) {
		Object object = v.getTag();
		// Only an Integer tag counts as a row position; a tag of 3 becomes "3", then 3, passed to
		// onClick(v, 3). A String tag "3" is ignored.
		if (object != null && object.getClass() == Integer.class) {
			int position = Integer.parseInt(v.getTag().toString());
			onClick(v, position);
		}
	}

	public void onClick(View v, int position) {

	}

}
