/*
 * Screen that only shows the individual_message layout under the title "收到的信息".
 */
package com.fentafen.jiancai.individual;

import android.os.Bundle;

import com.fentafen.app.YiduActivity;
import com.fentafen.jiancai.R;

public class MessageActivity extends YiduActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.individual_message);
		actionBar.setTitle("收到的信息");
	}

}
