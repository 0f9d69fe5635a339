/*
 * Shows one advert image in a pager page and opens a screen based on the advert's addr when the
 * image is tapped. newInstance places url and addr in the fragment arguments, onCreateView copies
 * them into fields and starts the asynchronous image load, and onClick parses addr to pick the
 * target activity.
 */
package com.fentafen.jiancai.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentafen.jiancai.R;
import com.fentafen.jiancai.tuangouhuodong.GroupInfoActivity;
import com.fentafen.jiancai.zhuangshigongsii.CompanyInfoActivity;
import com.fentafen.lang.Strings;
import com.fentafen.widget.ImageViewAsyncHelper;

public final class ImageViewFragment extends Fragment implements
		View.OnClickListener {

	private String url;
	private String addr;

	/**
	 * Both values are stored as arguments rather than in fields, so they are still there when
	 * onCreateView reads them.
	 */
	public static ImageViewFragment newInstance(String url, String addr) {
		ImageViewFragment fragment = new ImageViewFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("addr", addr);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read from the arguments, which the system keeps when it recreates the fragment.
		setUrl(getArguments().getString("url"));
		setAddr(getArguments().getString("addr"));
		ImageView view = new ImageView(getActivity());
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// FIT_XY stretches the image to fill the whole page, ignoring its aspect ratio.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageViewAsyncHelper imageViewAsyncHelper = new ImageViewAsyncHelper(
				view);
		// icon_logo is the drawable passed to the helper together with the advert url.
		imageViewAsyncHelper.load(this.url, R.drawable.icon_logo);
		view.setOnClickListener(this);
		return view;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	// addr has the form "type:id:title"
	@Override
	public void onClick(View v) {
		if(!Strings.isNull(addr)){
			// Exactly three parts are required, so a title that contains ':' gives more parts and
			// the tap is ignored; for example, shop:42:Name opens TheCompanyActivity with ID 42
			// and TITLE Name.
			String parts[]=addr.split(":");
			if(parts.length==3){
				Intent i;
				if(parts[0].equals("com")){
					i=new Intent(getActivity(),CompanyInfoActivity.class);				
				}else if(parts[0].equals("shop")){
					i=new Intent(getActivity(),TheCompanyActivity.class);				
				}else if(parts[0].equals("act")){
					i=new Intent(getActivity(),GroupInfoActivity.class);				
				}else{
					// An unknown type does nothing instead of starting an activity.
					return;	
				}
				i.putExtra("ID", parts[1]);
				i.putExtra("TITLE", parts[2]);
				startActivity(i);			
			}						
		}
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

}
