/*
 * An Intent-typed recognitor whose recognitionService ignores its arguments and returns null
 * without throwing.
 */
package com.fentafen.res.audio.impl;

import android.content.Intent;

import com.fentafen.res.audio.VoiceRecogniteException;
import com.fentafen.res.audio.VoiceRecognitor;

public class VoiceRecognitorIntent implements VoiceRecognitor<Intent> {

	@Override
	public Intent recognitionService( Object... params ) throws VoiceRecogniteException {

		return null;
	}

}
