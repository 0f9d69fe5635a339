/*
 * Main tab screen. It builds the five tabs and overrides finish() so that leaving takes two calls
 * within 3 seconds. On the real exit it marks the application not alive, which starts background
 * push polling. onCreateTab marks the app alive again and warns when no network is connected.
 */
package com.fentafen.jiancai;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.fentafen.app.YiduTabActivity;
import com.fentafen.jiancai.diary.DiaryActivity;
import com.fentafen.jiancai.home.HomeActivity;
import com.fentafen.jiancai.individual.IndividualActivity;
import com.fentafen.jiancai.mybudget.MyBudgetActivity;

public class MainActivity extends YiduTabActivity {

	/**
	 * 0 means no exit is pending. Otherwise it holds the time of the last call that showed the
	 * "press again" toast.
	 */
	private long exitTime = 0;

	@Override
	public void finish() {
		// Suppose the first call happens at time t. A second call at t+2000 ms is under 3000, so
		// the app exits. A second call at t+5000 ms instead restarts the window and toasts again.
		if (exitTime == 0) {
			exitTime = System.currentTimeMillis();
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
		} else if ((System.currentTimeMillis() - exitTime) < 3000) {
			JianCaiApplaction.jianCaiApp().setAlive(false);
			super.finish();
		} else {
			exitTime = System.currentTimeMillis();
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreateTab() {
		// Resets a pending exit and stops push polling whenever the tabs are built.
		exitTime = 0;
		JianCaiApplaction.jianCaiApp().setAlive(true);
		Intent newsIntent = new Intent(this, HomeActivity.class);
		Intent newsIntent2 = new Intent(this, DiaryActivity.class);
		Intent newsIntent3 = new Intent(this, IndividualActivity.class);
		Intent newsIntent4 = new Intent(this, FourthPage.class);
		Intent newsIntent5 = new Intent(this, MyBudgetActivity.class);

		TabHolder homeTabHolder = new TabHolder("首页", "首页", R.drawable.home_sel, newsIntent);
		TabHolder diaryTabHolder = new TabHolder("装修日记", "装修日记", R.drawable.zxrj_sel, newsIntent2);
		TabHolder invidualHolder = new TabHolder("个人中心", "个人中心", R.drawable.user_sel, newsIntent3);
		TabHolder fourthHolder = new TabHolder("关于我们", "关于我们", R.drawable.wechat_sel, newsIntent4);
		TabHolder fifthHolder = new TabHolder("网友选材", "网友选材", R.drawable.helper_sel, newsIntent5);

		// The tabs are added in a different order than they are created, so 网友选材 is the third tab
		// and 关于我们 the last.
		tabHolders.add(homeTabHolder);
		tabHolders.add(diaryTabHolder);
		tabHolders.add(fifthHolder);
		tabHolders.add(invidualHolder);
		tabHolders.add(fourthHolder);

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, so both cases count
		// as not connected.
		if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
			Toast.makeText(MainActivity.this, "网络未连接.", Toast.LENGTH_LONG).show();
		}
	}
}
