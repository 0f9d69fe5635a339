/*
 * Fragment-activity base for screens that make requests: it shows the title-bar spinner when a
 * request starts and hides it again on success or on failure.
 */
package com.fentafen.app;

import android.view.View;

import com.fentafen.YiduException;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParseAble;

public class YiduAskActivity extends YiduFragmentActivity implements
		View.OnClickListener, Mvc.OnAskResponse  {


	@Override
	public void onAskFail(int id, String key, YiduException e) {
		actionBar.progressBar(true);

	}

	@Override
	public void onAskStart(int id, String key, Object tag) {
		actionBar.progressBar(false);
	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		actionBar.progressBar(true);

	}
}
