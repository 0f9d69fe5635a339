/*
 * Same framing as the plain activity base, but for support-library fragment hosts. onCreate sets
 * the shared layout with the title bar and wires its buttons, and setContentView inserts a
 * subclass layout into the content container. The fragment list bases cast their host to this type
 * to reach actionBar.
 */
package com.fentafen.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.fentafen.R;

public class YiduFragmentActivity extends FragmentActivity implements
		android.view.View.OnClickListener {
	protected ActionBar actionBar;

	public ActionBar actionBar() {
		return actionBar;
	}

	public void setActionBar(ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the parent version, because the override below adds into R.id.content, which
		// exists only after this layout is set.
		super.setContentView(R.layout.yidu___content);

		actionBar = new ActionBar(this);
		actionBar.getLeft().setOnClickListener(this);
		actionBar.getRight().setOnClickListener(this);
		actionBar.getTitle().getPaint().setFakeBoldText(true);
	}

	@Override
	public void setContentView(int layoutResID) {
		View view = getLayoutInflater().inflate(layoutResID, null);
		ViewGroup viewGroup = (ViewGroup) findViewById(R.id.content);
		viewGroup.addView(view);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left) {
			finish();
		}
	}

}
