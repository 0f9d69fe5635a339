/*
 * Builds BitmapFactory options that decode into 16-bit RGB_565 with no alpha channel, half the
 * bytes per pixel of ARGB_8888.
 */
package com.fentafen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片解码助手
 */
public final class BitmapUtil {

	/**
	 * RGB_565 decoding, as the image caches use.
	 */
	public static BitmapFactory.Options defaultOptions(Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

}
