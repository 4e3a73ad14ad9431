/*
 * Called from VoiceEngine.feed with decoded reading frames and each audio frame's PCM.
 */
package com.daltalix.audio;

import com.daltalix.frame.DecodedFrame;

/**
 * 语音引擎的输出：解出的读数帧与胎心音（8 位无符号 PCM，VoiceEngine.SAMPLE_RATE）
 */
public interface SpeechListener {

    void onFrame(DecodedFrame frame);

    void onVoice(byte[] pcm);
}
