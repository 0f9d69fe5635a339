package com.fentafen.jiancai.home;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.fentafen.app.YiduFragmentActivity;
import com.fentafen.jiancai.R;
import com.fentafen.widget.TabLightWeightHelper;

public class FirstPageFloorActivity extends YiduFragmentActivity {
	public TabLightWeightHelper tabLightWeightHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yidu___tabs_pager_lightweight);
	

		actionBar.setTitle(getIntent().getStringExtra("com.fentafen.jiancai.title"));

		LinearLayout tabLightWeight = (LinearLayout) findViewById(R.id.tablightweight);
		
		tabLightWeightHelper=new TabLightWeightHelper(
				tabLightWeight, getLayoutInflater(), this, getSupportFragmentManager());

		Bundle b1 = new Bundle();
		b1.putString("com.fentafen.jiancai.type", "home_brands");
		b1.putString("com.fentafen.jiancai.catid", getIntent().getStringExtra("com.fentafen.jiancai.catid"));

		tabLightWeightHelper.add("所有品牌", FloorFragment.class, b1);
		Bundle b2 = new Bundle();
		b2.putString("com.fentafen.jiancai.type", "home_brands_top10");
		b2.putString("com.fentafen.jiancai.catid", getIntent().getStringExtra("com.fentafen.jiancai.catid"));

		tabLightWeightHelper.add("推荐品牌", FloorFragment.class, b2);
		tabLightWeightHelper.commit();
	}
}
