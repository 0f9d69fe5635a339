package com.fentafen.res.image;

import android.graphics.Bitmap;

/**
 * @ClassName: ImageProcessor
 * @Description: 图片格式化处理接口
 * 
 */
public interface ImageProcessor {

	/**
	 * 格式化图片
	 * 
	 * @param bm
	 *            要格式化的图片
	 * @return 返回已格式化的图片
	 */
	public Bitmap processImage( Bitmap bm );
}
