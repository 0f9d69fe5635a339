/*
 * Shows the image named by the IMG extra. A tap opens CompanyInfoActivity with the same TITLE and
 * ID extras, slides in from the right, and closes this screen.
 */
package com.fentafen.jiancai.zhuangshigongsii;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fentafen.jiancai.R;
import com.fentafen.widget.ImageViewAsyncHelper;

public class JumpPic extends Activity{
	private ImageView img;
	private String path;
	private String title;
	private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumppic);
		img = (ImageView) findViewById(R.id.jump_img);
		// getExtras() is read for all three values, so the launching intent must carry extras; the
		// helper below gets 0 as its drawable argument.
		path = getIntent().getExtras().getString("IMG");
		title = getIntent().getExtras().getString("TITLE");
		id = getIntent().getExtras().getString("ID");
		ImageViewAsyncHelper helper = new ImageViewAsyncHelper(img);
		helper.load(path, 0);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("TITLE", title);
				intent.putExtra("ID", id);
				intent.setClass(JumpPic.this, CompanyInfoActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				// finish() drops this screen from the back stack, so going back from the company
				// page skips the image.
				finish();
			}
		});

	}

}
