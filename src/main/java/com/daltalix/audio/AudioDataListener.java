/*
 * Receives each chunk of encoded audio as a ByteBuffer.
 */
package com.daltalix.audio;

import java.nio.ByteBuffer;

/**
 * 编码后的音频数据
 */
public interface AudioDataListener {
    void onAudioData(ByteBuffer data);
}
