/*
 * Shows one company's page as five tabs: three TheCompany fragments followed by two CompanyInfo
 * fragments.
 */
package com.fentafen.jiancai.home;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.fentafen.app.YiduFragmentActivity;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.zhuangshigongsii.CompanyInfoFragment3;
import com.fentafen.jiancai.zhuangshigongsii.CompanyInfoFragment4;
import com.fentafen.widget.TabLightWeightHelper;

/**
 * 
 * 公司主页
 */
public class TheCompanyActivity extends YiduFragmentActivity {
	public TabLightWeightHelper tabLightWeightHelper = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yidu___tabs_pager_lightweight);
		// TITLE is the only extra read here, and it is used just for the action bar.
		String title = getIntent().getStringExtra("TITLE");
		actionBar.setTitle(title);
		LinearLayout tabLightWeight = (LinearLayout) findViewById(R.id.tablightweight);
		tabLightWeightHelper=new TabLightWeightHelper(tabLightWeight, getLayoutInflater(), this, getSupportFragmentManager());
		// Tabs appear in the order they are added, and every tab gets null arguments, so this
		// activity passes no bundle to its tabs.
		tabLightWeightHelper.add("基本信息", TheCompanyFragment1.class, null);
		tabLightWeightHelper.add("品牌介绍", TheCompanyFragment2.class, null);
		tabLightWeightHelper.add("产品展厅", TheCompanyFragment3.class, null);
		tabLightWeightHelper.add("优惠促销", CompanyInfoFragment3.class, null);
		tabLightWeightHelper.add("网友评价", CompanyInfoFragment4.class, null);		
		// Tabs are only built after commit, so it must follow all the add calls.
		tabLightWeightHelper.commit();
	}

}
