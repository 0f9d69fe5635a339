/*
 * Detail screen for one group-buy event. It titles the action bar from the TITLE extra, then
 * builds three tabs over GroupInfoFragment, GroupInfoFragment2 and GroupInfoFragment3 with a
 * TabLightWeightHelper and commits them.
 */
package com.fentafen.jiancai.tuangouhuodong;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.fentafen.app.YiduFragmentActivity;
import com.fentafen.jiancai.R;
import com.fentafen.widget.TabLightWeightHelper;

public class GroupInfoActivity extends YiduFragmentActivity {

	/**
	 * Public so the tab fragments can reach it through getActivity() and switch tabs.
	 */
	public TabLightWeightHelper tabLightWeightHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yidu___tabs_pager_lightweight);

		String title = getIntent().getStringExtra("TITLE");
		actionBar.setTitle(title);
		LinearLayout tabLightWeight = (LinearLayout) findViewById(R.id.tablightweight);
		tabLightWeightHelper = new TabLightWeightHelper(tabLightWeight, getLayoutInflater(), this,
				getSupportFragmentManager());

		// GroupInfoFragment's buttons call setCheckd(1) and setCheckd(2), and those numbers only
		// keep their meaning while the tabs are added in this order.
		tabLightWeightHelper.add("活动信息", GroupInfoFragment.class, null);
		tabLightWeightHelper.add("我要报名", GroupInfoFragment2.class, null);
		tabLightWeightHelper.add("已报名网友", GroupInfoFragment3.class, null);

		tabLightWeightHelper.commit();
	}
}
