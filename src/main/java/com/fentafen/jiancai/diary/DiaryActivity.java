/*
 * Hosts the diary list. It sets the layout and the action bar title, hides the bar's left view,
 * and on first creation adds a DiaryFragment into R.id.content.
 */
package com.fentafen.jiancai.diary;

import android.os.Bundle;
import android.view.View;

import com.fentafen.app.YiduFragmentActivity;
import com.fentafen.jiancai.R;

/**
 * 此类：装修日记Activity
 * 
 */
public class DiaryActivity extends YiduFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.diarylist_main);
		
		actionBar.setTitle("装修日记");
		
		// INVISIBLE, unlike GONE, keeps the space the left view takes in the bar.
		actionBar.getLeft().setVisibility(View.INVISIBLE);
		
		// A recreated activity gets its fragment back from the saved state.
		if (savedInstanceState == null)
			getSupportFragmentManager()
			.beginTransaction()
			.add(R.id.content, new DiaryFragment())
			.commit();
	}
}
