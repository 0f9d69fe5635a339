/*
 * First tab of the event detail screen. When its view is created it reads the ID extra from the
 * host activity's intent and requests that event's details. onAskSuccess fills the text views,
 * loads the HTML content into the WebView and loads the banner image, then sends a page-view
 * update for the same ID. Its three buttons switch the host GroupInfoActivity's tabs, so this
 * fragment depends on being hosted by that activity.
 */
package com.fentafen.jiancai.tuangouhuodong;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentafen.YiduException;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.common_inter.UpdataPvAsk;
import com.fentafen.jiancai.common_inter.UpdataPvParam;
import com.fentafen.jiancai.tuangouhuodong.inter.CompanyInfoAsk;
import com.fentafen.jiancai.tuangouhuodong.inter.CompanyInfoEntity;
import com.fentafen.jiancai.tuangouhuodong.inter.CompanyInfoParam;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;

public class GroupInfoFragment extends Fragment implements View.OnClickListener, Mvc.OnAskResponse {

	// 定义按钮
	private Button btn_1 = null;
	private Button btn_2 = null;
	private Button btn_3 = null;

	private WebView webView1;
	private TextView title;
	private ImageView img1;
	private TextView addr;
	private TextView tel;
	private TextView reg_no;
	private TextView bus;
	private TextView time;

	/**
	 * Built with this fragment as its listener, so its reply comes back through onAskSuccess
	 * below.
	 */
	private CompanyInfoAsk companyInfoAsk = new CompanyInfoAsk(this);
	private CompanyInfoParam companyInfoParam = new CompanyInfoParam();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tuangou_company_info, null);
		btn_1 = (Button) view.findViewById(R.id.tuangou_company_info_lookyouhui);
		btn_2 = (Button) view.findViewById(R.id.tuangou_company_info_toreg);
		btn_3 = (Button) view.findViewById(R.id.tuangou_company_info_toreg2);
		btn_1.setOnClickListener(this);
		btn_2.setOnClickListener(this);
		btn_3.setOnClickListener(this);
		time = (TextView) view.findViewById(R.id.tuangou_company_info_date);
		tel = (TextView) view.findViewById(R.id.tuangou_company_info_tel);
		addr = (TextView) view.findViewById(R.id.tuangou_company_info_addr);
		bus = (TextView) view.findViewById(R.id.tuangou_company_info_bus);
		reg_no = (TextView) view.findViewById(R.id.tuangou_company_info_reg);
		title = (TextView) view.findViewById(R.id.tuangou_company_info_title);
		img1 = (ImageView) view.findViewById(R.id.company_info_img1);
		webView1 = (WebView) view.findViewById(R.id.webView1);
		//  设置背景透明
		webView1.setBackgroundColor(Color.TRANSPARENT);
		// ask
		companyInfoParam.setId(getActivity().getIntent().getStringExtra("ID"));
		// Sent from onCreateView, so the request runs each time this fragment's view is created,
		// not once per fragment.
		companyInfoAsk.ask(companyInfoParam);
		return view;
	}

	@Override
	public void onAskStart(int id, String key, Object tag) {

	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		// The page-view request started below reports to this same listener. This check limits
		// filling the views, and starting another page-view update, to replies carrying
		// companyInfoAsk's id.
		if (id == companyInfoAsk.getId()) {
			CompanyInfoEntity datas = companyInfoAsk.getData();
			title.setText(datas.getTitle());
			addr.setText(datas.getAddr());
			tel.setText(datas.getTel());
			bus.setText(datas.getBus_line());
			reg_no.setText(datas.getReg_no());
			time.setText(datas.getAct_date());
			// The base URL lets relative paths in the returned HTML resolve against the server;
			// the content is loaded as UTF-8 text/html.
			webView1.loadDataWithBaseURL("http://a.app-server.example:81/", datas.getContent(), "text/html", "utf-8", null);

			// load img
			ImageViewAsyncHelper helper = new ImageViewAsyncHelper(img1);
			// A new helper is made for each reply, unlike the list rows, which keep one in their
			// view tag.
			helper.load(datas.getAdvpic(), R.drawable.icon_logo);
			UpdataPvAsk updataPvAsk = new UpdataPvAsk(this);
			// Passes the fixed key string unchanged together with the same ID extra. It is sent
			// only after the details load, so a failed detail request records no page view.
			UpdataPvParam updataPvParam = new UpdataPvParam("37E4AE03557667F", getActivity().getIntent().getStringExtra("ID"));
			updataPvAsk.ask(updataPvParam);

		}
	}

	@Override
	public void onAskFail(int id, String key, YiduException e) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tuangou_company_info_lookyouhui:
			((GroupInfoActivity) getActivity()).tabLightWeightHelper.setCheckd(2);
			break;
		case R.id.tuangou_company_info_toreg:
			((GroupInfoActivity) getActivity()).tabLightWeightHelper.setCheckd(1);
			break;
		case R.id.tuangou_company_info_toreg2:
			((GroupInfoActivity) getActivity()).tabLightWeightHelper.setCheckd(1);
			break;
		default:
			break;
		}
	}
}
