/*
 * Shows a company's coupon screen: a header with a coupon image, a phone-number field and a claim
 * button, above a paged list of coupon images. onInitDatas builds the list adapter, sets the page
 * size to 5, then requests the coupon record (CouponsAsk) and the first page of images (through
 * onMore). Every response comes back through onAskSuccess, which tells the requests apart by id.
 * The coupon record is kept in data and load() shows or hides the header area, image pages are
 * appended while paging moves forward, and a claim result is shown as a toast. All three requests
 * send the hosting activity's "ID" intent extra as mod_id.
 */
package com.fentafen.jiancai.zhuangshigongsii;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.fentafen.YiduException;
import com.fentafen.app.YiduRefreshListFragmet;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.runtime.JianCai;
import com.fentafen.jiancai.zhuangshigongsii.inter.CouponsAsk;
import com.fentafen.jiancai.zhuangshigongsii.inter.CouponsEntity;
import com.fentafen.jiancai.zhuangshigongsii.inter.CouponsImgAsk;
import com.fentafen.jiancai.zhuangshigongsii.inter.CouponsImgEntity_;
import com.fentafen.jiancai.zhuangshigongsii.inter.CouponsImgParam;
import com.fentafen.jiancai.zhuangshigongsii.inter.CouponsParam;
import com.fentafen.jiancai.zhuangshigongsii.inter.GetCouponsAsk;
import com.fentafen.jiancai.zhuangshigongsii.inter.GetCouponsParam;
import com.fentafen.lang.Strings;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;
import com.fentafen.widget.RefreshListView;
import com.fentafen.widget.RefreshPageAbleAdapter;

import java.util.List;

/**
 * 优惠
 */
public class CompanyInfoFragment3 extends YiduRefreshListFragmet {
	/**
	 * Holds the coupon-image rows. It is created in onInitDatas and cleared on each refresh.
	 */
	protected RefreshPageAbleAdapter<CouponsImgEntity_> adapter = null;
	private ImageView imgTop;
	private EditText tel;
	private Button getCou;
	/**
	 * Header section holding the coupon image. load() hides it whenever there is no image path to
	 * show.
	 */
	private LinearLayout youhuiarea=null;

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Re-applies the header visibility from data after a restore. Before the coupon record
		// arrives, data is null, so the area stays gone.
		load();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base fragment's own view, which is wrapped below so the list fills the new
		// container.
		ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
		// The header holds the claim form. Its button sends clicks to this fragment's onClick.
		View vv=inflater.inflate(R.layout.company_info_youhui_header, null);
		imgTop=(ImageView) vv.findViewById(R.id.youhui_show);
		tel=(EditText) vv.findViewById(R.id.youhui_tel);
		getCou=(Button) vv.findViewById(R.id.youhui_get);
		getCou.setOnClickListener(this);
		youhuiarea=(LinearLayout) vv.findViewById(R.id.youhui_area);
		pullListView.addHeaderView(vv);
		LinearLayout linearLayout = new LinearLayout(getActivity());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// A height of 0 with weight 1 makes the list take all the vertical space of the wrapping
		// LinearLayout.
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				0);
		lParams.weight = 1;
		linearLayout.addView(view, lParams);
		return linearLayout;
	}
	
	@Override
	public void onClick(View v) {
		// Only an empty field is rejected. Whitespace or any other text is sent as the phone
		// number.
		if(tel.getText().toString().equals("")){
			Toast.makeText(getActivity(), "请输入您的手机号码！", Toast.LENGTH_SHORT).show();
		}else{
			// A new request is built on every click, so the id checked in onAskSuccess and
			// onAskFail is always that of the latest claim.
			getCouponsAsk=new GetCouponsAsk(this);
			getCouponsParam = new GetCouponsParam();
			getCouponsParam.setTel(tel.getText().toString());
			getCouponsParam.setMod_id(getActivity().getIntent()
					.getStringExtra("ID"));
			getCouponsParam.setUser_id(JianCai.jianCai().getUserId());
			getCouponsAsk.ask(getCouponsParam);
		}
		
	};

	private GetCouponsParam getCouponsParam;
	private GetCouponsAsk getCouponsAsk;
	/**
	 * Coupon record from CouponsAsk. It stays null until that request succeeds.
	 */
	private CouponsEntity data=null;
	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		super.onAskSuccess(id, key, entity, tag);
		// The coupon record reply triggers load() to show its image path in the header.
		if (id == couponsAsk.getId()) {
			data = couponsAsk.getData();
			load();
		}else if(id == couponsImgAsk.getId()){
			List<CouponsImgEntity_> datas = couponsImgAsk.getData().getArray();
			// A short page marks the end of the list. With page size 5, a reply of 3 items sets
			// hasMore to false and keeps the page number, while 5 items set hasMore and advance to
			// the next page.
			if (datas.size() < page.getPs()) {
				pullListView.setHasMore(false);
			} else {
				pullListView.setHasMore(true);
				page.nextPage();
			}
			adapter.add(datas);
		}else if(getCouponsAsk != null && id==getCouponsAsk.getId()){
			if(getCouponsAsk.getData().isSuccess()){
				Toast.makeText(getActivity(), "获取成功，请稍候查询短信！", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getActivity(), "获取失败，一天最多获取5张优惠卷！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onAskFail(int id, String key, YiduException e) {
		super.onAskFail(id, key, e);
		// getCouponsAsk is null until a claim is made, so the catch also absorbs failures of the
		// other requests made before any claim.
		try {
			if(id == getCouponsAsk.getId()){
				Toast.makeText(getActivity(), "获取失败，请重试！", Toast.LENGTH_SHORT).show();
			}
		}catch(Exception e1){
		}
	}

	private void load() {
		// Needs both a loaded record and a non-empty path before making the area visible.
		if (data != null && Strings.notNull(data.getPath())) {
			youhuiarea.setVisibility(View.VISIBLE);
			ImageViewAsyncHelper helper = new ImageViewAsyncHelper(imgTop);
			helper.load(data.getPath(),R.drawable.icon_logo);
		}else{
			youhuiarea.setVisibility(View.GONE);
		}
	}

	private CouponsImgParam couponsImgParam;
	private CouponsImgAsk couponsImgAsk;
	private CouponsParam couponsParam;
	private CouponsAsk couponsAsk;
	@Override
	public void onInitDatas() {
		super.onInitDatas();
		adapter = new RefreshPageAbleAdapter<CouponsImgEntity_>(getActivity(),
				this, R.layout.company_info_youhui_listitem) {
			@Override
			public void create(int position, View convertView) {
				super.create(position, convertView);
				ImageView logoImageView = (ImageView) convertView
						.findViewById(R.id.youhui_show);
				ImageViewAsyncHelper helper = new ImageViewAsyncHelper(
						logoImageView);
				// Each row view keeps its own image helper as its tag, and dumpData reuses it when
				// the row is filled.
				logoImageView.setTag(helper);
			}

			@Override
			public void dumpData(int position, int viewId, View view,
					CouponsImgEntity_ e) {
				// Coupon rows carry only an image. Any other bound view is left as is.
				if(view instanceof ImageView){
					ImageView v = (ImageView) view;
					ImageViewAsyncHelper helper = (ImageViewAsyncHelper) v
							.getTag();
					helper.load(e.getPath(), R.drawable.icon_logo);
				}
			}
		};
		pullListView.setDivider(null);
		setListAdapter(adapter);
		// Page size 5 is both the request size and the short-page threshold in onAskSuccess.
		page.setPs(5);
		couponsAsk=new CouponsAsk(this);
		couponsParam = new CouponsParam();
		couponsParam.setMod_id(getActivity().getIntent()
				.getStringExtra("ID"));
		couponsAsk.ask(couponsParam);
		// Loads the first page of coupon images alongside the coupon record request.
		onMore(null);
	}

	@Override
	public void onMore(ListView weInListView) {
		// A fresh request per page keeps couponsImgAsk pointing at the latest page request for the
		// id check in onAskSuccess.
		couponsImgAsk=new CouponsImgAsk(this);
		couponsImgParam = new CouponsImgParam();
		couponsImgParam.setMod_id(getActivity().getIntent()
				.getStringExtra("ID"));
		couponsImgParam.setPageNo(page.getPn());
		couponsImgParam.setPageSize(page.getPs());
		couponsImgAsk.ask(couponsImgParam, action);
	}

	@Override
	public void onRefresh(RefreshListView listView) {
		super.onRefresh(listView);
		// Drops the shown rows before reloading. onMore then sends whatever page number page holds
		// after super.onRefresh.
		adapter.clear();
		onMore(null);
	}

}
