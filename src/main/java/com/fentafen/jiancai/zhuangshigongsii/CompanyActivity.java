/*
 * Activity that titles its action bar 装饰公司 (decoration companies) and adds a DecorationFragment
 * into the R.id.content container, both after super.onCreate has run.
 */
package com.fentafen.jiancai.zhuangshigongsii;

import android.os.Bundle;

import com.fentafen.app.YiduFragmentActivity;
import com.fentafen.jiancai.R;

public class CompanyActivity extends YiduFragmentActivity{
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setTitle("装饰公司");
		getSupportFragmentManager().beginTransaction().add(R.id.content, new DecorationFragment()).commit();
	}
	
	
}
