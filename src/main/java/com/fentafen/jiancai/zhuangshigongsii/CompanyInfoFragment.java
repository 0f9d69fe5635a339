/*
 * Shows the basic information of one decoration company, whose id comes from the host activity's
 * ID extra. onCreateView binds the views and sends the info request; its reply lands in
 * onAskSuccess, which stores it in datas, fills the text and images, hides missing sections and
 * then sends a page-view update. onClick copies QQ or WeChat numbers, opens the dialer, switches
 * the host's tabs, starts the free design and budget screens, or requests a coupon by phone
 * number. All asks report to the same callbacks, told apart by id, and the host must be a
 * CompanyInfoActivity because several clicks cast to it.
 */
package com.fentafen.jiancai.zhuangshigongsii;

import android.annotation.SuppressLint;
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
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.jiancai.util.CheckTel;
import com.fentafen.jiancai.zhuangshigongsii.inter.DecCompanyInfoAsk;
import com.fentafen.jiancai.zhuangshigongsii.inter.DecCompanyInfoEntity;
import com.fentafen.jiancai.zhuangshigongsii.inter.DecCompanyInfoParam;
import com.fentafen.jiancai.zhuangshigongsii.inter.GetCouponsAsk;
import com.fentafen.jiancai.zhuangshigongsii.inter.GetCouponsParam;
import com.fentafen.lang.Strings;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;

public class CompanyInfoFragment extends Fragment implements View.OnClickListener, Mvc.OnAskResponse {

	/**
	 * Click targets; btn_5 is an ImageView showing the promotion picture, and like btn_1 it
	 * switches the host to tab index 2.
	 */
	private Button btn_1 = null;
	private ImageButton btn_2 = null;
	private ImageButton btn_3 = null;
	private ImageButton btn_4 = null;
	private ImageView btn_5 = null;
	private Button btn_6 = null;
	private Button btn_7 = null;
	private LinearLayout youhuiarea = null;
	private TextView cuxiaotitle = null;
	/**
	 * Created with the fragment and never replaced, so its id stays valid for matching replies in
	 * onAskSuccess.
	 */
	private DecCompanyInfoAsk companyInfoAsk = new DecCompanyInfoAsk(this);
	private DecCompanyInfoParam companyInfoParam = new DecCompanyInfoParam();
	/**
	 * Null until the first info reply arrives; every click branch that reads it checks for null
	 * first, so taps made before loading do nothing.
	 */
	private DecCompanyInfoEntity datas;
	private TextView addr;
	private TextView tel;
	private TextView care;
	private ImageView img1;

	private Button getCou;
	private EditText youhuiTel;
	private ImageView img2;

	/**
	 * Set at construction so the id comparison in onAskSuccess never runs on null; each coupon
	 * request replaces it, and only the latest one's reply gets the success toast.
	 */
	private GetCouponsAsk getCouponsAsk = new GetCouponsAsk(this);

	private GetCouponsParam getCouponsParam;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with no parent, so layout params from a container are not applied to the root
		// view.
		View view = inflater.inflate(R.layout.company_info, null);

		btn_1 = (Button) view.findViewById(R.id.company_info_youhuiquan);
		btn_2 = (ImageButton) view.findViewById(R.id.company_info_qq);
		btn_3 = (ImageButton) view.findViewById(R.id.company_info_wx);
		btn_4 = (ImageButton) view.findViewById(R.id.company_info_totel);
		btn_5 = (ImageView) view.findViewById(R.id.company_info_image2);
		btn_6 = (Button) view.findViewById(R.id.button2);
		btn_7 = (Button) view.findViewById(R.id.button3);

		btn_1.setOnClickListener(this);
		btn_2.setOnClickListener(this);
		btn_3.setOnClickListener(this);
		btn_4.setOnClickListener(this);
		btn_5.setOnClickListener(this);
		btn_6.setOnClickListener(this);
		btn_7.setOnClickListener(this);

		tel = (TextView) view.findViewById(R.id.company_info_tel);
		addr = (TextView) view.findViewById(R.id.company_info_addr);
		care = (TextView) view.findViewById(R.id.company_info_care);
		img1 = (ImageView) view.findViewById(R.id.company_info_image1);

		img2 = (ImageView) view.findViewById(R.id.youhui_show);
		youhuiTel = (EditText) view.findViewById(R.id.youhui_tel);

		getCou = (Button) view.findViewById(R.id.youhui_get);
		getCou.setOnClickListener(this);

		youhuiarea = (LinearLayout) view.findViewById(R.id.youhui_area);
		cuxiaotitle = (TextView) view.findViewById(R.id.company_info_title1);

		// The same ID extra is reused for the free design and budget screens, the coupon's mod_id
		// and the page-view update.
		companyInfoParam.setId(getActivity().getIntent().getStringExtra("ID"));

		// Sent each time the view is created; the result is read in onAskSuccess, not here.
		companyInfoAsk.ask(companyInfoParam);

		return view;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The coupon button and the promotion picture both select tab index 2 on the host; the
		// cast throws if the host is another activity.
		case R.id.company_info_youhuiquan:

			((CompanyInfoActivity) getActivity()).tabLightWeightHelper.setCheckd(2);

			break;
		case R.id.company_info_qq:

			// Copies only when a reply exists and the QQ number passes Strings.notNull; otherwise
			// the tap is silent.
			if (datas != null && Strings.notNull(datas.getQq_no())) {

				// Above API 11 the content ClipboardManager takes a ClipData; API 11 itself and
				// older use the text ClipboardManager, because the test is strictly greater than.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {

					ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(
							Context.CLIPBOARD_SERVICE);
					ClipData cd = ClipData.newPlainText("label", datas.getQq_no());
					clipboardManager.setPrimaryClip(cd);

				} else {

					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity()
							.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(datas.getQq_no());

				}
				Toast.makeText(getActivity(), "QQ号码已复制到您的剪切板", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.company_info_wx:
			// Same copy steps as the QQ branch, with the WeChat number and its own toast.
			if (datas != null && Strings.notNull(datas.getWeixin_no())) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {

					ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(
							Context.CLIPBOARD_SERVICE);
					ClipData cd = ClipData.newPlainText("label", datas.getWeixin_no());
					clipboardManager.setPrimaryClip(cd);

				} else {

					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity()
							.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(datas.getWeixin_no());

				}

				Toast.makeText(getActivity(), "微信号码已复制到您的剪切板", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.company_info_totel:

			// Only null is tested here, unlike the Strings.notNull checks above, so an empty
			// tel_no still opens the dialer with a bare "tel:" URI.
			if (datas != null && datas.getTel_no() != null) {
				// ACTION_DIAL only prefills the dialer, so the user still confirms the call and no
				// call permission is needed.
				Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + datas.getTel_no()));
				getActivity().startActivity(it);
			}

			break;
		case R.id.company_info_image2:
			((CompanyInfoActivity) getActivity()).tabLightWeightHelper.setCheckd(2);

			break;

		case R.id.button2:

			// FreeDesign receives this company's ID under the same extra key; button3 does the
			// same for FreeYusuan.
			Intent intent = new Intent(getActivity(), FreeDesign.class);
			intent.putExtra("ID", getActivity().getIntent().getStringExtra("ID"));
			((CompanyInfoActivity) getActivity()).startActivity(intent);

			break;

		case R.id.button3:

			Intent intent2 = new Intent(getActivity(), FreeYusuan.class);
			intent2.putExtra("ID", getActivity().getIntent().getStringExtra("ID"));
			((CompanyInfoActivity) getActivity()).startActivity(intent2);

			break;

		case R.id.youhui_get:

			// Validation order: empty input first, then CheckTel.check; either failure shows a
			// toast and breaks before any request is sent.
			String telString = youhuiTel.getText().toString();

			// Only an exact empty string hits this branch; whitespace goes on to CheckTel.check.
			if (telString.equals("")) {
				Toast.makeText(getActivity(), "请输入您的手机号码！", Toast.LENGTH_SHORT).show();
				break;
			}

			if (!CheckTel.check(telString)) {
				Toast.makeText(getActivity(), "请填写正确的手机号码！", Toast.LENGTH_SHORT).show();
				break;
			}

			// A fresh ask per tap, so its id is the one the success branch compares against.
			getCouponsAsk = new GetCouponsAsk(this);
			getCouponsParam = new GetCouponsParam();
			getCouponsParam.setTel(telString);
			getCouponsParam.setMod_id(getActivity().getIntent().getStringExtra("ID"));
			// The user id comes from the JianCai runtime singleton, read at tap time.
			getCouponsParam.setUser_id(JianCai.jianCai().getUserId());

			getCouponsAsk.ask(getCouponsParam);

			break;

		default:
			break;
		}
	}

	/**
	 * Nothing is shown while a request is in flight.
	 */
	@Override
	public void onAskStart(int id, String key, Object tag) {

	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object state) {

		// Replies are told apart by ask id: the info request first, then the coupon request; a
		// reply matching neither id, such as one from another ask, does nothing.
		if (id == companyInfoAsk.getId()) {

			// Read from the ask rather than the entity argument; this fills datas for the click
			// handlers.
			datas = companyInfoAsk.getData();

			// pv is shown one higher to count the current view, which the update request below
			// reports; "41" displays as 42. A non-numeric pv makes Integer.valueOf throw
			// NumberFormatException.
			if (datas.getPv() != null) {
				care.setText(String.valueOf(Integer.valueOf(datas.getPv()) + 1));
			}

			addr.setText(datas.getAddr());
			tel.setText(datas.getTel());

			// Missing contact values swap in the notwork backgrounds; the buttons stay clickable,
			// but their click branches do nothing for missing data.
			if (Strings.isNull(datas.getQq_no())) {
				btn_2.setBackgroundResource(R.drawable.btn_qq_notwork);
			}

			if (Strings.isNull(datas.getWeixin_no())) {
				btn_3.setBackgroundResource(R.drawable.btn_wx_notwork);
			}
			if (datas.getTel_no() == null) {
				btn_4.setBackgroundResource(R.drawable.btn_tel_notwork);
			}

			// The company's advpic is loaded into img1, with icon_logo passed to the helper
			// alongside it.
			ImageViewAsyncHelper helper = new ImageViewAsyncHelper(img1);
			helper.load(datas.getAdvpic(), R.drawable.icon_logo);

			// coupic//优惠券
			if (Strings.notNull(datas.getCoupic())) {
				// The coupon area, holding its picture, phone field and get button, shows only
				// when coupic is present; otherwise it is gone and takes no space.
				youhuiarea.setVisibility(View.VISIBLE);
				ImageViewAsyncHelper helper1 = new ImageViewAsyncHelper(img2);
				helper1.load(datas.getCoupic(), R.drawable.icon_logo);
			} else {
				youhuiarea.setVisibility(View.GONE);
			}

			// newspic 优惠促销
			if (Strings.notNull(datas.getNewspic())) {
				// The promotion title and picture appear or vanish together, depending on newspic.
				cuxiaotitle.setVisibility(View.VISIBLE);
				btn_5.setVisibility(View.VISIBLE);
				ImageViewAsyncHelper helper1 = new ImageViewAsyncHelper(btn_5);
				helper1.load(datas.getNewspic(), R.drawable.icon_logo);
			} else {
				cuxiaotitle.setVisibility(View.GONE);
				btn_5.setVisibility(View.GONE);
			}

			// Sent only after a successful info load, with a fixed key and this company's ID, so
			// each load of the page sends one update.
			UpdataPvAsk updataPvAsk = new UpdataPvAsk(this);
			UpdataPvParam updataPvParam = new UpdataPvParam("17B93BDC18DDA03", getActivity().getIntent().getStringExtra(
					"ID"));
			updataPvAsk.ask(updataPvParam);

		} else {
			// Coupon success shows nothing from the reply, only a toast telling the user to watch
			// for a text message.
			if (id == getCouponsAsk.getId()) {
				Toast.makeText(getActivity(), "获取成功，请稍候查询短信！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Failures from any ask are ignored, so the views keep their layout defaults and the user gets
	 * no message.
	 */
	@Override
	public void onAskFail(int id, String key, YiduException e) {

	}

}
