/*
 * Shows a brand's advert image full screen and opens that brand's company page on tap.
 */
package com.fentafen.jiancai.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fentafen.jiancai.R;
import com.fentafen.widget.ImageViewAsyncHelper;

public class JumpPic extends Activity{
	private String title;
	private String id;
	private String path;
	private ImageView img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumppic);
		img=(ImageView) findViewById(R.id.jump_img);
		// getExtras must not be null; FloorFragment always supplies IMG, TITLE and ID.
		path=getIntent().getExtras().getString("IMG");
		title=getIntent().getExtras().getString("TITLE");
		id=getIntent().getExtras().getString("ID");
		ImageViewAsyncHelper loadimg=new ImageViewAsyncHelper(img);
		loadimg.load(path, 0);
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("TITLE", title);
				intent.putExtra("ID", id);
				intent.setClass(JumpPic.this, TheCompanyActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
				// Calling finish removes this screen, so going back from the company page skips
				// the advert.
				finish();
			}
		});
	}



}
