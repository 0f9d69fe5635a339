/*
 * Opens the url given in params as a stream, decodes it through an ImageDecoderProcessor, and then
 * closes the stream.
 */
package com.fentafen.res.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fentafen.lang.WorkProcessor;
import com.fentafen.std.io.Iostreams;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageNetProcessor implements WorkProcessor<Bitmap, String> {

	private String mUrl;

	private Bitmap mDefaultBitmap;

	private ImageDecoderProcessor mDecoderProcessor;

	public ImageNetProcessor(String url) {
		
		this(null, null);
	}
	
	public ImageNetProcessor(Context context) {
		
		this(null, context);
	}

	public ImageNetProcessor( BitmapFactory.Options options, Context context ) {

		mDecoderProcessor = new ImageDecoderProcessor( options, context );
	}

	@Override
	public Bitmap work( String... params ) {

		// mUrl is reset on each call; a missing url leaves it null, so new URL throws
		// MalformedURLException, which is printed.
		mUrl = null;

		if ( params != null && params.length > 0 ) {

			mUrl = params[ 0 ];
		}

		InputStream in = null;
		URL url;
		try {
			url = new URL( mUrl );
			in = url.openStream();

		} catch ( MalformedURLException e ) {

			e.printStackTrace();
		} catch ( IOException e ) {

			e.printStackTrace();
		}

		if ( in != null ) {

			mDefaultBitmap = mDecoderProcessor.work( in );
			// The stream is closed only after decoding because the decoder reads it directly and
			// does not close it.
			Iostreams.safeColse( in );
		}

		return mDefaultBitmap;
	}
}
