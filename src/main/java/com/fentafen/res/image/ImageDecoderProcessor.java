/*
 * Decodes an image stream into a Bitmap with BitmapFactory options fixed at construction. When no
 * options are passed, it falls back to BitmapUtil's defaults for the given Context.
 */
package com.fentafen.res.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fentafen.lang.WorkProcessor;
import com.fentafen.util.BitmapUtil;

import java.io.InputStream;

/**
 * @ClassName: ImageDecoderProcessor
 * @Description:图片解码工作器
 * 
 */
public class ImageDecoderProcessor implements WorkProcessor<Bitmap, InputStream> {

	private BitmapFactory.Options mOptions;

	public ImageDecoderProcessor(Context context) {
		
		this(null,context);
	}

	public ImageDecoderProcessor( BitmapFactory.Options options,Context context ) {

		if ( options == null ) {

			this.mOptions = BitmapUtil.defaultOptions(context);
		} else {

			this.mOptions = options;
		}
	}

	@Override
	public Bitmap work( InputStream... params ) {

		InputStream in = null;
		// Only the first stream is used; null or empty params yield null.
		if ( params != null && params.length > 0 ) {

			in = params[ 0 ];
		}

		Bitmap mBitmap = null;

		if ( in != null ) {

			// Decode errors are printed and give null, and BitmapFactory also returns null for
			// undecodable data. The stream is left open for the caller to close.
			try {

				// 解码图片输入流，通过配置的参数
				mBitmap = BitmapFactory.decodeStream( in, null, mOptions );
			} catch ( Exception e ) {

				e.printStackTrace();
			}
		}

		return mBitmap;
	}
}
