/*
 * About-us tab page. It shows the fourthpage layout titled 关于我们 and hides the action bar's left
 * button, since MainActivity opens it as a tab root.
 */
package com.fentafen.jiancai;

import android.os.Bundle;
import android.view.View;

import com.fentafen.app.YiduActivity;

public class FourthPage extends YiduActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourthpage);
		actionBar.setTitle("关于我们");
		actionBar.getLeft().setVisibility(View.INVISIBLE);
	}
	
}
