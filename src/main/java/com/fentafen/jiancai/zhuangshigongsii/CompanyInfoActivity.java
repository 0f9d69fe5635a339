/*
 * Hosts four tabs about one decoration company: the TITLE extra becomes the action bar title, and
 * TabLightWeightHelper builds the tab strip and pager inside the tablightweight layout. Tabs are
 * added in a fixed order before commit, and that order gives the indexes that CompanyInfoFragment
 * passes to setCheckd.
 */
package com.fentafen.jiancai.zhuangshigongsii;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.fentafen.app.YiduFragmentActivity;
import com.fentafen.jiancai.R;
import com.fentafen.widget.TabLightWeightHelper;

public class CompanyInfoActivity extends YiduFragmentActivity {
	/**
	 * Public so the hosted fragments can switch tabs; null until onCreate runs.
	 */
	public TabLightWeightHelper tabLightWeightHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yidu___tabs_pager_lightweight);

		String title = getIntent().getStringExtra("TITLE");
		actionBar.setTitle(title);
		LinearLayout tabLightWeight = (LinearLayout) findViewById(R.id.tablightweight);
		tabLightWeightHelper = new TabLightWeightHelper(tabLightWeight, this.getLayoutInflater(), this,
				getSupportFragmentManager());

		// 添加tabSpce
		tabLightWeightHelper.add("基本信息", CompanyInfoFragment.class, null);
		tabLightWeightHelper.add("装修案例", CompanyInfoFragment2.class, null);
		tabLightWeightHelper.add("优惠促销", CompanyInfoFragment3.class, null);
		tabLightWeightHelper.add("网友评价", CompanyInfoFragment4.class, null);
		// With four tabs, a limit of 4 keeps every other page alive, so pages are not torn down
		// and rebuilt as the user moves between them.
		tabLightWeightHelper.getViewPager().setOffscreenPageLimit(4);
		tabLightWeightHelper.commit();
	}

}
