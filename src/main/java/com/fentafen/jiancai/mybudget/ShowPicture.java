/*
 * Pictures of one record are shown in a swipeable pager: onCreate asks for the images of the id
 * passed in the intent extras under tag choose_pics, onAskSuccess collects their paths into urls
 * and builds the adapter, and the page listener keeps the title as position over total.
 */
package com.fentafen.jiancai.mybudget;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.fentafen.app.YiduAskActivity;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.mybudget.inter.ImgAsk;
import com.fentafen.jiancai.mybudget.inter.ImgEntity_;
import com.fentafen.jiancai.mybudget.inter.ImgParam;
import com.fentafen.jiancai.zhuangshigongsii.ImageViewFragmentAdapter2;
import com.fentafen.mvc.ParseAble;

import java.util.ArrayList;
import java.util.List;

public class ShowPicture extends YiduAskActivity implements ViewPager.OnPageChangeListener {
	protected ImageViewFragmentAdapter2 mAdapter;
	protected ViewPager mPager;
	protected List<String> urls = new ArrayList<String>();
	
	protected ImgAsk imgAsk;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_pictures);
		mPager = (ViewPager) findViewById(R.id.pager);
		
		ImgParam imgParam = new ImgParam();
		// The caller must put the record id in the extras under id; the request is sent at once.
		imgParam.setMod_id(getIntent().getExtras().getString("id"));
		imgParam.setTagId("choose_pics");
		imgAsk = new ImgAsk(this);
		imgAsk.ask(imgParam);
		
		
	}
	
	

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble parseAble,
			Object tag) {
		super.onAskSuccess(id, key, parseAble, tag);
		for(ImgEntity_ entity_ : imgAsk.getData().getArray()){
			urls.add(entity_.getPath());
		}
		// The adapter and listener are attached only after the reply, so the pager stays empty
		// until then.
		mAdapter = new ImageViewFragmentAdapter2(getSupportFragmentManager(),
				urls);
		// The pager starts on its first page, hence 1 over the count.
		actionBar.setTitle("1/"+ urls.size());
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(this);
	}



	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// Position is zero-based, so the third of five pages shows 3/5.
		actionBar.setTitle((arg0 + 1) + "/" + urls.size());
		
	}
}
