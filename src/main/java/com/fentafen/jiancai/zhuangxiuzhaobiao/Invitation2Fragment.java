/*
 * Sign-up form tab: it is prefilled with the current user's nick and phone, validates four fields
 * on click and, if all pass, sends them through SignUpAsk with this fragment as listener. A reply
 * whose success flag is set clears the fields and shows a toast, while the start and failure
 * callbacks do nothing.
 */
package com.fentafen.jiancai.zhuangxiuzhaobiao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fentafen.YiduException;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.jiancai.zhuangxiuzhaobiao.inter.SignUpAsk;
import com.fentafen.jiancai.zhuangxiuzhaobiao.inter.SignUpParam;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParseAble;

public class Invitation2Fragment extends Fragment implements View.OnClickListener,
		Mvc.OnAskResponse {
	private Button submit = null;

	private EditText name, tel, squares, budget;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.invitationfoot2, null);
		submit = (Button) view.findViewById(R.id.invitationfoot2_sumbit);
		name = (EditText) view.findViewById(R.id.invitation_name);
		// The name and phone are refilled from the JianCai runtime whenever the view is created,
		// replacing whatever was typed before.
		name.setText(JianCai.jianCai().getNick());
		tel = (EditText) view.findViewById(R.id.invitation_phone_num);
		tel.setText(JianCai.jianCai().getTel());
		squares = (EditText) view.findViewById(R.id.invitation_area);
		budget = (EditText) view.findViewById(R.id.invitation_budget);
		submit.setOnClickListener(this);
		return view;
	}

	private SignUpParam signUpParam;
	/**
	 * Created once with the fragment and reused for every submit; onAskSuccess reads its parsed
	 * data back.
	 */
	private SignUpAsk signUpAsk = new SignUpAsk(this);

	@Override
	public void onClick(View v) {
		if (InitParam()) {
			signUpAsk.ask(signUpParam);
		}
	}

	/**
	 * Builds a fresh SignUpParam on each call and checks name, phone, area and budget in that
	 * order. The first empty or invalid field shows its toast and returns false, so onClick never
	 * sends a partly filled param.
	 */
	private boolean InitParam() {
		signUpParam = new SignUpParam();
		String nameString = name.getText().toString();
		String telString = tel.getText().toString();
		String squaresString = squares.getText().toString();
		String budgetString = budget.getText().toString();
		if (!nameString.equals("")) {
			signUpParam.setUser(nameString);
		} else {
			Toast.makeText(this.getActivity(), "请填写您的称呼！", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		// Only the length is checked: '13800000000' passes and a 10-character entry fails, while
		// any 11 characters, digits or not, are accepted.
		if (!telString.equals("") && telString.length() == 11) {
			signUpParam.setTel(telString);
		} else {
			Toast.makeText(this.getActivity(), "请填写您正确的联系电话！", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!squaresString.equals("")) {
			signUpParam.setSquares(squaresString);
		} else {
			Toast.makeText(this.getActivity(), "请填写您装修的面积！", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		if (!budgetString.equals("")) {
			signUpParam.setBudget(budgetString);
		} else {
			Toast.makeText(this.getActivity(), "请填写您期望的预算！", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		// The user id is added only after all four fields have passed.
		signUpParam.setUser_id(JianCai.jianCai().getUserId());
		return true;
	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		// A sign-up the server rejects keeps the form and shows no success.
		if (!signUpAsk.getData().isSuccese()) {
			return;
		}
		name.setText("");
		tel.setText("");
		squares.setText("");
		budget.setText("");
		Toast.makeText(this.getActivity(), "报名成功！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAskStart(int id, String key, Object tag) {

	}

	@Override
	public void onAskFail(int id, String key, YiduException e) {

	}
}
