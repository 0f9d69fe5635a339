package com.fentafen.res.audio;

import java.util.Set;

/**
 * @ClassName: VoiceRecognitionListener
 * @Description:语音识别结果监听接口
 * 
 */
public interface VoiceRecognitionListener {

	/**
	 * 语音识别结果回调
	 * 
	 * @param results
	 *            : 语音识别结果集合
	 */
	public void onVoice( Set<String> results );
}
