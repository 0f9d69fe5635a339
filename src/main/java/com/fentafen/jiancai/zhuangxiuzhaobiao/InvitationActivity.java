/*
 * Builds the bidding screen as three tabs run by a TabLightWeightHelper: the notice, the sign-up
 * form and the list of registered users. The helper is public because the notice tab's fragment
 * switches tabs through it, so it is created here before any fragment can use it.
 */
package com.fentafen.jiancai.zhuangxiuzhaobiao;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.fentafen.app.YiduFragmentActivity;
import com.fentafen.jiancai.R;
import com.fentafen.widget.TabLightWeightHelper;

public class InvitationActivity extends YiduFragmentActivity {
	public TabLightWeightHelper tabLightWeightHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yidu___tabs_pager_lightweight);
		actionBar.setTitle("装修招标");
		LinearLayout tabLightWeight = (LinearLayout) findViewById(R.id.tablightweight);
		tabLightWeightHelper = new TabLightWeightHelper(tabLightWeight,
				getLayoutInflater(), this, getSupportFragmentManager());
		tabLightWeightHelper.add("招标公告", Invitation1Fragment.class, null);
		tabLightWeightHelper.add("我要报名", Invitation2Fragment.class, null);
		tabLightWeightHelper.add("已报名网友", Invitation3Fragment.class, null);
		tabLightWeightHelper.commit();
	}

}
