/*
 * Declares download event codes and a receive callback keyed by image url.
 */
package com.fentafen.res.image;

import android.os.Message;

public interface ImageDownloadListener {

	public static int ON_LOCAL_EXIT = 0x00000001;

	public static int ON_START_DOWNLOAD = 0x00000100;

	public static int ON_FINISH_DOWNLOAD = 0x00000101;

	public static int ON_ERROR = 0x00001000;

	public void receive( String url, Message msg );
}
