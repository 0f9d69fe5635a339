/*
 * Shows one company's detail page inside TheCompanyActivity. onCreateView binds the views and
 * sends two requests keyed by the activity intent's "ID" extra: one for brand details and one for
 * a product picture list. Both answer through onAskSuccess, which tells them apart by comparing
 * the callback id with each ask's id, then fills text, images and visibility. The detail response
 * is kept in datas, which the QQ, WeChat and phone handlers in onClick read, and it also triggers
 * a page-view update. Other taps either switch the host activity's tab or submit a phone number
 * for a coupon request.
 */
package com.fentafen.jiancai.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentafen.YiduException;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.common_inter.UpdataPvAsk;
import com.fentafen.jiancai.common_inter.UpdataPvParam;
import com.fentafen.jiancai.home.inter.BrandAsk;
import com.fentafen.jiancai.home.inter.BrandEntity;
import com.fentafen.jiancai.home.inter.BrandImgAsk;
import com.fentafen.jiancai.home.inter.BrandImgEntity;
import com.fentafen.jiancai.home.inter.BrandImgParam;
import com.fentafen.jiancai.home.inter.BrandParam;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.jiancai.util.CheckTel;
import com.fentafen.jiancai.zhuangshigongsii.inter.GetCouponsAsk;
import com.fentafen.jiancai.zhuangshigongsii.inter.GetCouponsParam;
import com.fentafen.lang.Strings;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;

/**
 * Serves as its own click listener and as the response callback for all three asks, so every tap
 * and every result passes through onClick, onAskSuccess or onAskFail.
 */
public class TheCompanyFragment1 extends Fragment implements View.OnClickListener,
		Mvc.OnAskResponse {
	private Button btn_1 = null;
	private ImageButton btn_2 = null;
	private ImageButton btn_3 = null;
	private ImageButton btn_4 = null;
	private ImageView btn_5 = null;
	private Button btn_6 = null;
	private Button btn_7 = null;
	private Button btn_8 = null;
	private TextView tel, addr, care;
	private ImageView img1, img2, pro_1, pro_2;
	private TextView pro_1_txt, pro_2_txt;
	private EditText youhuiTel;
	private Button getCou;

	/**
	 * Each ask is created with this fragment as its callback; its getId() is the value that
	 * onAskSuccess and onAskFail match against.
	 */
	private BrandAsk brandAsk = new BrandAsk(this);
	private BrandParam brandParam = new BrandParam();

	private BrandImgAsk brandImgAsk = new BrandImgAsk(this);
	private BrandImgParam brandImgParam = new BrandImgParam();

	private GetCouponsAsk getCouponsAsk = new GetCouponsAsk(this);
	/**
	 * Built fresh on each accepted coupon submit in onClick, and null until then.
	 */
	private GetCouponsParam getCouponsParam;

	private LinearLayout youhuiarea = null;
	private TextView cuxiaotitle = null;
	/**
	 * Brand detail from the last successful brand response. It is null before that response, and
	 * onClick checks for this.
	 */
	private BrandEntity datas;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// All view lookups and listener bindings happen before the requests at the end, so the
		// fields the response handlers write to are already set when the asks go out.
		View view = inflater.inflate(R.layout.the_company_info, null);
		btn_1 = (Button) view.findViewById(R.id.the_company_info_youhuiquan);
		btn_2 = (ImageButton) view.findViewById(R.id.the_company_info_qq);
		btn_3 = (ImageButton) view.findViewById(R.id.the_company_info_wx);
		btn_4 = (ImageButton) view.findViewById(R.id.the_company_info_totel);
		btn_5 = (ImageView) view.findViewById(R.id.the_company_info_image2);
		btn_6 = (Button) view.findViewById(R.id.the_company_info_more);
		btn_7 = (Button) view.findViewById(R.id.the_company_info_lookcomm);
		btn_8 = (Button) view.findViewById(R.id.the_company_info_download);

		btn_1.setOnClickListener(this);
		btn_2.setOnClickListener(this);
		btn_3.setOnClickListener(this);
		btn_4.setOnClickListener(this);
		btn_5.setOnClickListener(this);
		btn_6.setOnClickListener(this);
		btn_7.setOnClickListener(this);
		btn_8.setOnClickListener(this);
		tel = (TextView) view.findViewById(R.id.the_company_info_tel);
		addr = (TextView) view.findViewById(R.id.the_company_info_addr);
		care = (TextView) view.findViewById(R.id.the_company_info_care);
		pro_1_txt = (TextView) view.findViewById(R.id.pro_txt1);
		pro_2_txt = (TextView) view.findViewById(R.id.pro_txt2);
		img1 = (ImageView) view.findViewById(R.id.the_company_info_image1);
		pro_1 = (ImageView) view.findViewById(R.id.pro_show1);
		pro_2 = (ImageView) view.findViewById(R.id.pro_show2);
		img2 = (ImageView) view.findViewById(R.id.youhui_show);
		youhuiTel = (EditText) view.findViewById(R.id.youhui_tel);
		getCou = (Button) view.findViewById(R.id.youhui_get);
		getCou.setOnClickListener(this);

		youhuiarea = (LinearLayout) view.findViewById(R.id.youhui_area);
		cuxiaotitle = (TextView) view.findViewById(R.id.company_info_title1);

		// The brand id comes from the hosting activity's "ID" extra; the same value keys the
		// picture list, the page-view update and the coupon request.
		brandParam.setId(getActivity().getIntent().getStringExtra("ID"));
		brandAsk.ask(brandParam);
		brandImgParam.setMod_id(getActivity().getIntent()
				.getStringExtra("ID"));
		brandImgAsk.ask(brandImgParam);
		return view;
	}

	@Override
	public void onAskStart(int id, String key, Object tag) {

	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		// Responses are routed by id; a success whose id matches none of the three asks falls
		// through every branch and changes nothing.
		if (id == brandAsk.getId()) {
			this.datas = brandAsk.getData();
			if (datas.getPv() != null) {
				// The view count is shown one higher than the server's figure, so pv "41" displays
				// 42, in step with the page-view update sent below.
				care.setText(String.valueOf(Integer.valueOf(datas.getPv()) + 1));
			}
			addr.setText(datas.getAddr());
			tel.setText(datas.getTel());
			// A missing contact channel only swaps its button to the inactive drawable; onClick
			// separately does nothing while the value is null.
			if (Strings.isNull(datas.getQq_no())) {
				btn_2.setBackgroundResource(R.drawable.btn_qq_notwork);
			}
			if (Strings.isNull(datas.getWeixin_no())) {
				btn_3.setBackgroundResource(R.drawable.btn_wx_notwork);
			}
			if (datas.getTel_no() == null) {
				btn_4.setBackgroundResource(R.drawable.btn_tel_notwork);
			}
			ImageViewAsyncHelper helper = new ImageViewAsyncHelper(img1);
			helper.load(datas.getAdvpic(), R.drawable.icon_logo);

			// The coupon area, and the promotion picture with its title, are each shown only when
			// the matching picture path is non-empty. Otherwise they are hidden with GONE, so they
			// take no space.
			if (Strings.notNull(datas.getCoupic())) {
				youhuiarea.setVisibility(View.VISIBLE);
				ImageViewAsyncHelper helper2 = new ImageViewAsyncHelper(img2);
				helper2.load(datas.getCoupic(), R.drawable.icon_logo);
			} else {
				youhuiarea.setVisibility(View.GONE);
			}
			if (Strings.notNull(datas.getNewspic())) {
				cuxiaotitle.setVisibility(View.VISIBLE);
				btn_5.setVisibility(View.VISIBLE);
				ImageViewAsyncHelper helper1 = new ImageViewAsyncHelper(btn_5);
				helper1.load(datas.getNewspic(), R.drawable.icon_logo);
			} else {
				cuxiaotitle.setVisibility(View.GONE);
				btn_5.setVisibility(View.GONE);
			}

			// Sent once per successful detail response. The ask is a local variable, so no branch
			// here compares its id, and its result has no visible effect in this fragment.
			UpdataPvAsk updataPvAsk = new UpdataPvAsk(this);
			UpdataPvParam updataPvParam = new UpdataPvParam(
					"24B7E3FE362A738", getActivity().getIntent()
							.getStringExtra("ID"));
			updataPvAsk.ask(updataPvParam);

		} else if (id == brandImgAsk.getId()) {
			BrandImgEntity datas = brandImgAsk.getData();
			// Fills at most two product slots: i < 2 caps the count and i + 1 <= size stops early.
			// One picture fills only pro_1, and an empty list leaves both slots untouched.
			for (int i = 0; i < 2 && i + 1 <= datas.getArray().size(); i++) {
				String imgPath = datas.getArray().get(i).getPath();
				String title = datas.getArray().get(i).getTitle();
				if (i == 0) {
					// Makes the picture square by setting its height to its current width whenever
					// the two differ.
					if (pro_1.getWidth() != pro_1.getHeight()) {
						ViewGroup.LayoutParams layoutParams = pro_1
								.getLayoutParams();
						layoutParams.height = pro_1.getWidth();
						pro_1.setLayoutParams(layoutParams);
					}
					ImageViewAsyncHelper helper = new ImageViewAsyncHelper(pro_1);
					helper.load(imgPath, R.drawable.icon_logo);
					pro_1_txt.setText(title);
				} else {
					if (pro_2.getWidth() != pro_2.getHeight()) {
						ViewGroup.LayoutParams layoutParams = pro_2
								.getLayoutParams();
						layoutParams.height = pro_2.getWidth();
						pro_2.setLayoutParams(layoutParams);
					}
					ImageViewAsyncHelper helper = new ImageViewAsyncHelper(pro_2);
					helper.load(imgPath, R.drawable.icon_logo);
					pro_2_txt.setText(title);
				}

			}

		} else if (id == getCouponsAsk.getId()) {
			Toast.makeText(getActivity(), "获取成功，请稍候查询短信！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A failed brand detail or coupon request is reported; a failed picture list is dropped.
	 */
	@Override
	public void onAskFail(int id, String key, YiduException e) {
		// Matches against the current getCouponsAsk, which onClick replaces on each submit.
		if (id == brandAsk.getId() || id == getCouponsAsk.getId())
			Toast.makeText(getActivity(), "获取失败！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tab switch casts the host to TheCompanyActivity, so this fragment must live in that
		// activity. The coupon button, the promotion picture and the download button select tab 3,
		// "more" selects 2 and the comments button selects 4.
		case R.id.the_company_info_youhuiquan:
		case R.id.the_company_info_image2:
			((TheCompanyActivity) getActivity()).tabLightWeightHelper
					.setCheckd(3);
			break;
		case R.id.youhui_get:
			// An empty field and a number that CheckTel rejects each show their own toast; only a
			// number CheckTel accepts sends a request.
			String telString = youhuiTel.getText().toString();
			if (telString.equals("")) {
				Toast.makeText(getActivity(), "请输入您的手机号码！", Toast.LENGTH_SHORT)
						.show();
			} else if ((CheckTel.check(telString))) {
				// A new ask replaces the field, so the response callbacks match the id of the most
				// recent coupon request.
				getCouponsAsk = new GetCouponsAsk(this);
				getCouponsParam = new GetCouponsParam();
				getCouponsParam.setTel(telString);
				getCouponsParam.setMod_id(getActivity().getIntent()
						.getStringExtra("ID"));
				// The request carries the typed number, the brand id from the intent and the app's
				// current user id.
				getCouponsParam.setUser_id(JianCai.jianCai().getUserId());
				getCouponsAsk.ask(getCouponsParam);
			} else {
				Toast.makeText(getActivity(), "请填写正确的手机号码！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.the_company_info_qq:
			// datas is assigned only when the brand detail response arrives; until then a tap does
			// nothing.
			if (datas != null && datas.getQq_no() != null) {
				// Above API level 11, the content ClipboardManager takes a ClipData; at level 11
				// and below, the older text ClipboardManager takes the plain string.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboardManager = (ClipboardManager) getActivity()
							.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData cd = ClipData.newPlainText("label",
							datas.getQq_no());
					clipboardManager.setPrimaryClip(cd);
				} else {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity()
							.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(datas.getQq_no());
				}
				Toast.makeText(getActivity(), "QQ号码已复制到您的剪切板",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.the_company_info_wx:
			// Same copy path as the QQ case, guarded by datas and the WeChat number.
			if (datas != null && datas.getWeixin_no() != null) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboardManager = (ClipboardManager) getActivity()
							.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData cd = ClipData.newPlainText("label",
							datas.getWeixin_no());
					clipboardManager.setPrimaryClip(cd);
				} else {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity()
							.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(datas.getWeixin_no());
				}
				Toast.makeText(getActivity(), "微信号码已复制到您的剪切板",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.the_company_info_totel:
			if (datas != null && datas.getTel_no() != null) {
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call.
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + datas.getTel_no()));
				getActivity().startActivity(intent); // 启动Activity
			}
			break;
		case R.id.the_company_info_more:
			((TheCompanyActivity) getActivity()).tabLightWeightHelper
					.setCheckd(2);
			break;
		case R.id.the_company_info_lookcomm:
			((TheCompanyActivity) getActivity()).tabLightWeightHelper
					.setCheckd(4);
			break;
		case R.id.the_company_info_download:
			((TheCompanyActivity) getActivity()).tabLightWeightHelper
					.setCheckd(3);
			break;
		}
	}

}
