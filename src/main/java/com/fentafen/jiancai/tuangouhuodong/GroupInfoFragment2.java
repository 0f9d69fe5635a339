/*
 * Sign-up tab. It prefills the name and phone fields from the logged-in JianCai user. On submit,
 * InitParam validates the three inputs before a GroupInfoSignUpAsk is sent with the event ID from
 * the host's intent. A successful reply clears the inputs and shows a success toast, while a
 * failure shows nothing.
 */
package com.fentafen.jiancai.tuangouhuodong;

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
import com.fentafen.jiancai.tuangouhuodong.inter.GroupInfoSignUpAsk;
import com.fentafen.jiancai.tuangouhuodong.inter.GroupInfoSignUpParam;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParseAble;

public class GroupInfoFragment2 extends Fragment implements View.OnClickListener, Mvc.OnAskResponse {

	private Button submit = null;
	private EditText name;
	private EditText tel;
	private EditText num;

	private GroupInfoSignUpParam groupInfoSignUpParam;
	private GroupInfoSignUpAsk groupInfoSignUpAsk = new GroupInfoSignUpAsk(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.groupinfofragment2, null);
		submit = (Button) view.findViewById(R.id.groupinfo_sumbit);
		name = (EditText) view.findViewById(R.id.groupinfo_name);
		tel = (EditText) view.findViewById(R.id.groupinfo_phone_num);
		num = (EditText) view.findViewById(R.id.groupinfo_num);
		submit.setOnClickListener(this);
		// Only a logged-in user gets the prefill; otherwise both fields start empty.
		if (JianCai.jianCai().isLogin()) {
			tel.setText(JianCai.jianCai().getTel());
			name.setText(JianCai.jianCai().getNick());
		}
		
		return view;
	}

	@Override
	public void onClick(View v) {
		if (this.InitParam()) {
			groupInfoSignUpAsk.ask(groupInfoSignUpParam);
		}
	}

	/**
	 * Checks name, then phone, then the third field, and stops at the first empty one with its own
	 * toast. For example, a filled name with an empty phone gives the phone toast and returns
	 * false. A fresh param object is built on each call, and input made only of spaces passes,
	 * because only "" is rejected.
	 */
	private boolean InitParam() {
		boolean flag = false;
		groupInfoSignUpParam = new GroupInfoSignUpParam();
		String _name = name.getText().toString();
		String _tel = tel.getText().toString();
		String _num = num.getText().toString();

		if (!_name.equals("")) {
			groupInfoSignUpParam.setUser(_name);
			if (!_tel.equals("")) {
				groupInfoSignUpParam.setTel(_tel);
				if (!_num.equals("")) {
					groupInfoSignUpParam.setNums(_num);
					groupInfoSignUpParam.setAct_id(getActivity().getIntent().getStringExtra("ID"));
					groupInfoSignUpParam.setUser_id(JianCai.jianCai().getUserId());
					flag = true;

				} else {
					Toast.makeText(getActivity(), "请填写您装修的面积！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getActivity(), "请填写您的联系电话！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getActivity(), "请填写您的称呼！", Toast.LENGTH_SHORT).show();
		}
		return flag;
	}

	@Override
	public void onAskStart(int id, String key, Object tag) {

	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		// There is no id check because this class starts only one kind of request.
		name.setText("");
		tel.setText("");
		num.setText("");
		Toast.makeText(getActivity(), "报名成功！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAskFail(int id, String key, YiduException e) {

	}

}
