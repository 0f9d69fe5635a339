/*
 * Shows one image from a URL in a fragment, filling its container on a black background.
 * newInstance stores the URL, and onSaveInstanceState and onCreate carry it across recreation.
 * onCreateView starts an asynchronous load into a new ImageView.
 */
package com.fentafen.jiancai.zhuangshigongsii;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentafen.jiancai.R;
import com.fentafen.widget.ImageViewAsyncHelper;

public final class ImageViewFragment extends Fragment{
	private String url;
	/**
	 * A factory is used rather than constructor arguments; url is a plain field, so it survives
	 * recreation only through the saved-state bundle.
	 */
	public static ImageViewFragment newInstance(String url)
	{
		ImageViewFragment fragment = new ImageViewFragment();
		fragment.setUrl(url);
		return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment the system recreates gets url back from its saved state.
		if (savedInstanceState != null)
			url = savedInstanceState.getString("url");
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("url", url);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		// These LinearLayout params request the parent's full width and height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		imageView.setBackgroundColor(Color.BLACK);
		ImageViewAsyncHelper helper = new ImageViewAsyncHelper(imageView);
		// The view is returned at once while the image loads asynchronously; icon_logo is the
		// drawable id handed to the helper with the URL.
		helper.load(url, R.drawable.icon_logo);
		return imageView;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
