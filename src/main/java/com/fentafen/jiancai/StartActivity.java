/*
 * Shows the start layout, then after two seconds opens Login with isStart set to true and finishes
 * itself, so Back does not come back here.
 */
package com.fentafen.jiancai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * 启动页：显示启动图片，然后打开登陆页（可跳过）
 */
public class StartActivity extends Activity implements Runnable {

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);
		// Posts this activity's own run() on the handler, which is bound to the main thread that
		// runs onCreate.
		handler.postDelayed(this, 2000);
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.putExtra("isStart", true);
		intent.setClass(this, Login.class);
		startActivity(intent);
		finish();
	}
}
