/*
 * Screen for the group-buy list: it sets the action bar title and adds a GroupFragment into the
 * R.id.content container.
 */
package com.fentafen.jiancai.tuangouhuodong;

import android.os.Bundle;

import com.fentafen.app.YiduFragmentActivity;
import com.fentafen.jiancai.R;

public class GroupActivity extends YiduFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setTitle("建材团购");
		getSupportFragmentManager().beginTransaction().add(R.id.content, new GroupFragment()).commit();
	}
}
