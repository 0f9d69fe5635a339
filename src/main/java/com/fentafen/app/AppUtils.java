package com.fentafen.app;

import java.io.File;

public final class AppUtils {

	/**
	 * Usable bytes on the volume holding path; a null path (no external cache dir) gives 0.
	 */
	public static long getUsableSpace(File path) {
		return path == null ? 0 : path.getUsableSpace();
	}

}
