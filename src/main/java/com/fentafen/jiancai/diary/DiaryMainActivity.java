package com.fentafen.jiancai.diary;

import android.os.Bundle;

import com.fentafen.app.YiduFragmentActivity;
import com.fentafen.jiancai.R;

public class DiaryMainActivity extends YiduFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.diary_main);

		actionBar.setTitle("内容·评论");

		// The fragment reads the diary "ID" from this activity's intent extras. A recreated
		// activity gets its fragment back from the saved state.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, new DiaryMainFragment()).commit();
	}

}
