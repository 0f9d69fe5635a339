/*
 * A single generic recognition call that takes loose arguments and returns T.
 */
package com.fentafen.res.audio;

/**
 * @ClassName: VoiceRecognitor
 * @Description: 语音识别调用接口
 * 
 */
public interface VoiceRecognitor<T> {

	public T recognitionService( Object... params ) throws VoiceRecogniteException;
}
