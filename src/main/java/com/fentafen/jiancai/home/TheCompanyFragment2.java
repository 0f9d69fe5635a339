/*
 * Shows a company's introduction. onCreateView sends one intro request keyed by the intent's "ID"
 * extra, and on success onAskSuccess loads the returned picture into img1 and the intro text into
 * textView.
 */
package com.fentafen.jiancai.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentafen.YiduException;
import com.fentafen.jiancai.R;
import com.fentafen.jiancai.home.inter.BrandIntroAsk;
import com.fentafen.jiancai.home.inter.BrandIntroEntity;
import com.fentafen.jiancai.home.inter.BrandIntroParam;
import com.fentafen.mvc.Mvc;
import com.fentafen.mvc.ParseAble;
import com.fentafen.widget.ImageViewAsyncHelper;

public class TheCompanyFragment2 extends Fragment implements Mvc.OnAskResponse {

	private TextView textView;
	private ImageView img1;
	private BrandIntroAsk brandIntroAsk = new BrandIntroAsk(this);
	private BrandIntroParam brandIntroParam = new BrandIntroParam();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.the_company_introduce, null);
		textView = (TextView)view.findViewById(R.id.the_company_info_text);
		img1 = (ImageView)view.findViewById(R.id.the_company_info_image1);
		
		brandIntroParam.setId(getActivity().getIntent().getStringExtra("ID"));
		brandIntroAsk.ask(brandIntroParam);
		return view;
	}

	@Override
	public void onAskStart(int id, String key, Object tag) {

	}

	@Override
	public void onAskSuccess(int id, String key, ParseAble entity, Object tag) {
		if (id == brandIntroAsk.getId()) {
			BrandIntroEntity datas = brandIntroAsk.getData();
			String imgPath = datas.getAdvpic();
			ImageViewAsyncHelper helper = new ImageViewAsyncHelper(img1);	
			// The helper is stored in the view's tag, the same way the adapter in
			// TheCompanyFragment3 keeps its helpers.
			img1.setTag(helper);
			helper.load(imgPath, R.drawable.icon_logo);
			textView.setText(datas.getIntro());
		}
	}

	/**
	 * Failed requests are ignored, so the picture and text stay as the layout inflated them.
	 */
	@Override
	public void onAskFail(int id, String key, YiduException e) {

	}

}
