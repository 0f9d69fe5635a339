/*
 * Host screen for the reservation list, which places a new ReservationFragment into R.id.content.
 */
package com.fentafen.jiancai.individual;

import android.os.Bundle;

import com.fentafen.app.YiduFragmentActivity;
import com.fentafen.jiancai.R;

public class ReservationActivity extends YiduFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.individual_reservation);
		actionBar.setTitle("我的预约");
		// The fragment reads its user id from this activity's intent extras, so the caller has to
		// supply "ID".
		getSupportFragmentManager().beginTransaction()
				.add(R.id.content, new ReservationFragment()).commit();
	}
}
