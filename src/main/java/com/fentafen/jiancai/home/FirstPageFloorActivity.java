/*
 * Shows the brand list for one category as two tabs, each a FloorFragment reading its list type
 * and category id from its own bundle. The caller must supply CAT_ID and TITLE extras, as
 * HomeActivity's category buttons do.
 */
package com.fentafen.jiancai.home;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.fentafen.app.YiduFragmentActivity;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.constant.IntentConst;
import com.fentafen.widget.TabLightWeightHelper;

public class FirstPageFloorActivity extends YiduFragmentActivity {
	public TabLightWeightHelper tabLightWeightHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yidu___tabs_pager_lightweight);
	

		// TITLE comes from the category name that the caller put into the intent.
		actionBar.setTitle(getIntent().getStringExtra(IntentConst.Floor.TITLE));

		LinearLayout tabLightWeight = (LinearLayout) findViewById(R.id.tablightweight);
		
		tabLightWeightHelper=new TabLightWeightHelper(
				tabLightWeight, getLayoutInflater(), this, getSupportFragmentManager());

		// Each tab needs its own Bundle because FloorFragment.onInitArgs reads TYPE and CAT_ID
		// from it, and the two tabs differ only in TYPE.
		Bundle b1 = new Bundle();
		b1.putString(IntentConst.Floor.TYPE, "home_brands");
		b1.putString(IntentConst.Floor.CAT_ID, getIntent().getStringExtra(IntentConst.Floor.CAT_ID));

		tabLightWeightHelper.add("所有品牌", FloorFragment.class, b1);
		Bundle b2 = new Bundle();
		b2.putString(IntentConst.Floor.TYPE, "home_brands_top10");
		b2.putString(IntentConst.Floor.CAT_ID, getIntent().getStringExtra(IntentConst.Floor.CAT_ID));

		tabLightWeightHelper.add("推荐品牌", FloorFragment.class, b2);
		// Tabs are only built after commit, so every add must come before this call.
		tabLightWeightHelper.commit();
	}
}
