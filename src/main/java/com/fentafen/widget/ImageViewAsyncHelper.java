/*
 * Shows a placeholder in an ImageView, then loads a user image on a background task and swaps it
 * in with a fade. load records the key in desc before starting the task, and the task hands the
 * same key back with its bitmap. The bitmap is applied only if desc still equals that key, so a
 * result from an earlier load on the same view is dropped.
 */
package com.fentafen.widget;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.fentafen.R;
import com.fentafen.app.YiduApplaction;
import com.fentafen.lang.Strings;

public class ImageViewAsyncHelper {
	private ImageView imageView;
	private String desc;

	public ImageViewAsyncHelper(ImageView imageView) {
		this.setImageView(imageView);
	}

	public void load(String desc, int defRes) {
		// Any defRes other than photo_default is ignored, and the view is cleared to the white
		// color instead.
		if (defRes == R.drawable.photo_default)
			imageView.setImageResource(defRes);
		else
			imageView.setImageResource(R.color.white);
		setDesc(desc);
		if (!Strings.isNull(desc)) {
			new Task().execute(desc);
		}
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	private class TaskResult {
		Bitmap bitmap;
		String tag;
	}

	private class Task extends AsyncTask<String, Void, TaskResult> {

		@Override
		protected void onPostExecute(TaskResult result) {
			super.onPostExecute(result);
			// A later load may have replaced desc while this task ran.
			if (result.tag.equals(desc)) {
				if (result.bitmap != null && imageView != null) {
					imageView.setImageBitmap(result.bitmap);
					imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), android.R.anim.fade_in));
				}
			}
		}

		@Override
		protected TaskResult doInBackground(String... params) {
			Bitmap bitmap = YiduApplaction.app().getServiceFacade().getResourceService().getUserImage(params[0]);
			TaskResult result = new TaskResult();
			result.bitmap = bitmap;
			result.tag = params[0];
			return result;
		}
	}
}
