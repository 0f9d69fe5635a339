package com.fentafen.jiancai.mybudget;

import android.os.Bundle;
import android.view.View;

import com.fentafen.app.YiduFragmentActivity;
import com.fentafen.jiancai.R;

/**
 * 详情
 */
public class InfoActivity extends YiduFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionBar.setTitle("详情");
		actionBar.getLeft().setVisibility(View.VISIBLE);
		// The detail screen is a ProductInfo fragment with no arguments, added into R.id.content.
		// A recreated activity gets its fragment back from the saved state, so it is added once.
		ProductInfo info=new ProductInfo();
		
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.content, info).commit();
		
		
	}

}
