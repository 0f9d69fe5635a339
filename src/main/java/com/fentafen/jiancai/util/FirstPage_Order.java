/*
 * Activity that only shows the R.layout.grouporder layout after the YiduActivity setup done by
 * super.
 */
package com.fentafen.jiancai.util;

import android.os.Bundle;

import com.fentafen.app.YiduActivity;
import com.fentafen.jiancai.R;

public class FirstPage_Order extends YiduActivity{

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grouporder);
		
	}
}
