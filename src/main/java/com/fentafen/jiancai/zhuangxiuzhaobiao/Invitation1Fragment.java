/*
 * Shows the bid notice footer with a single button; pressing it makes the hosting activity's tab
 * helper select tab 1.
 */
package com.fentafen.jiancai.zhuangxiuzhaobiao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fentafen.jiancai.R;

public class Invitation1Fragment extends Fragment implements View.OnClickListener {
	Button button = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.invitationfoot1, null);
		button = (Button) view.findViewById(R.id.invitationfoot1_sumbit);
		button.setOnClickListener(this);
		return view;
	}

	/**
	 * Casts the host to InvitationActivity, so a click throws ClassCastException if this fragment
	 * sits in any other activity.
	 */
	@Override
	public void onClick(View v) {
		((InvitationActivity) getActivity()).tabLightWeightHelper.setCheckd(1);
	}

}
