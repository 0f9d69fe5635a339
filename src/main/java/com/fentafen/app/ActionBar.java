/*
 * Holds the title-bar views of a screen. Both constructors look up the left and right buttons, the
 * title text and a progress spinner by id from an activity whose content already contains them.
 * The getters and the spinner toggle then act on those cached views. If the layout lacks an id,
 * findViewById gives null and that field stays null.
 */
package com.fentafen.app;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentafen.R;

public class ActionBar {

	    private ImageButton left;
	    private ImageButton right;
	    private TextView title;
	    private ProgressBar progressBar;
	
	    
	
		public ActionBar(YiduActivity yiduActivity) {
			this.left=(ImageButton)yiduActivity.findViewById(R.id.left);
			this.right=(ImageButton)yiduActivity.findViewById(R.id.right);
			this.title=(TextView)yiduActivity.findViewById(R.id.title);
			this.progressBar=(ProgressBar)yiduActivity.findViewById(R.id.progressBar1);
		}
		public ActionBar(YiduFragmentActivity yiduActivity) {
			this.left=(ImageButton)yiduActivity.findViewById(R.id.left);
			this.right=(ImageButton)yiduActivity.findViewById(R.id.right);
			this.title=(TextView)yiduActivity.findViewById(R.id.title);
			this.progressBar=(ProgressBar)yiduActivity.findViewById(R.id.progressBar1);
		}
		public ImageButton getLeft() {
			return left;
		}

		public ImageButton getRight() {
			return right;
		}
		public TextView getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title.setText(title);
		}
		public ProgressBar getProgressBar() {
			return progressBar;
		}
		/**
		 * Passing true makes the spinner invisible while it keeps its space in the layout; false
		 * shows it. The bar is returned so calls can be chained.
		 */
		public ProgressBar progressBar(boolean isHidde) {
			if (isHidde) {
				progressBar.setVisibility(View.INVISIBLE);
			}else{
				progressBar.setVisibility(View.VISIBLE);
			}
			return progressBar;
		}


}
