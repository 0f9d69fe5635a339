/*
 * Pages through the pictures of one item. onCreate sends a ViewPageAsk keyed by the mod id from
 * the intent's id extra. onAskSuccess collects the returned paths, builds an
 * ImageViewFragmentAdapter2 over them and attaches it to the pager. The action bar title shows
 * position as current/total and changes on each page selection.
 */
package com.fentafen.jiancai.zhuangshigongsii;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.fentafen.app.YiduAskActivity;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.zhuangshigongsii.inter.ViewPageAsk;
import com.fentafen.jiancai.zhuangshigongsii.inter.ViewPageEntity;
import com.fentafen.jiancai.zhuangshigongsii.inter.ViewPageEntity_;
import com.fentafen.jiancai.zhuangshigongsii.inter.ViewPageParam;
import com.fentafen.mvc.ParseAble;

import java.util.ArrayList;
import java.util.List;

public class ShowPicture extends YiduAskActivity implements ViewPager.OnPageChangeListener{
	protected ViewPager mPager;
	protected ViewPageParam viewPageParam = new ViewPageParam();
	/**
	 * The ask is built at field initialization with this activity as its listener, before onCreate
	 * runs.
	 */
	protected ViewPageAsk viewPageAsk = new ViewPageAsk(this);
	protected ImageViewFragmentAdapter2 mAdapter;
	protected String mod_id;
	protected List<String> urls = new ArrayList<String>();
	protected int total,now;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_pictures);
		mPager = (ViewPager) findViewById(R.id.pager);
		// This screen reads the lowercase id key, while the other screens read ID.
		mod_id = getIntent().getExtras().getString("id");
		actionBar.setTitle("");
		viewPageParam.setMod_id(mod_id);
		viewPageAsk.ask(viewPageParam);
	}
	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		// The data is read from viewPageAsk itself rather than from the entity argument, and id is
		// not compared, so any success reply runs this.
		ViewPageEntity viewPageEntity = viewPageAsk.getData();
		List<ViewPageEntity_> viewPagelist = viewPageEntity.getArray();
		for(ViewPageEntity_ viewPageEntity_ : viewPagelist)
		{
			urls.add(viewPageEntity_.getPath());
		}
		total = urls.size();  
		mAdapter = new ImageViewFragmentAdapter2(getSupportFragmentManager(),urls); 
		// With three paths, the title starts as 1/3.
		actionBar.setTitle("1/"+urls.size());
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(this);
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// position is zero-based, so the second of three pages shows 2/3.
		actionBar.setTitle((position+1)+"/"+urls.size());
	}
}
