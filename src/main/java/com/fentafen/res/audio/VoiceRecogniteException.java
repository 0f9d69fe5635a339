/*
 * Marks voice-recognition failures and adds only a serial id to YiduException.
 */
package com.fentafen.res.audio;

import com.fentafen.YiduException;

public class VoiceRecogniteException extends YiduException {

	private static final long serialVersionUID = -8911430916866748223L;

}
