/*
 * Holds one MediaRecorder that records microphone audio as AMR-NB into a timestamped file in a
 * fixed directory. cancel() deletes the last file and starts a fresh recording, calling the
 * listener only once recording has started; stop() ends it and leaves the file at getFilePath().
 */
package com.talbevan.client.tool;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 录一段AMR语音到指定目录; cancel() 丢掉正在录的并重新开始录
 */
public class VoiceRecorder {

    public interface RecordListener {
        /** 开始录音 */
        void onRecordStart();

        boolean onPreDraw();
    }

    /**
     * Shared by all callers; the directory given to the first getInstance call is kept and later
     * arguments are ignored.
     */
    private static VoiceRecorder instance;

    private final String dir;
    private MediaRecorder recorder;
    private String filePath;
    private RecordListener listener;

    private VoiceRecorder(String dir) {
        this.dir = dir;
    }

    public static synchronized VoiceRecorder getInstance(String dir) {
        if (instance == null) {
            instance = new VoiceRecorder(dir);
        }
        return instance;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    /** 丢掉正在录的, 重新开始录到一个新文件 */
    public void cancel() {
        release();
        if (filePath != null) {
            // This also deletes a file kept by an earlier stop(), since filePath still names it.
            new File(filePath).delete();
        }
        new File(dir).mkdirs();
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // On failure the recorder is dropped and the listener is not called; filePath still
            // names the new, possibly empty file.
            release();
            return;
        }
        if (listener != null) {
            listener.onRecordStart();
        }
    }

    /** 停止录音, 保留文件 */
    public void stop() {
        release();
    }

    /** 当前音量, 1到max */
    public int getVoiceLevel(int max) {
        if (recorder == null) {
            return 1;
        }
        try {
            // getMaxAmplitude is the peak since the last call, 0 to 32767; with max 7, 16384 gives
            // 7*16384/32768+1 = 4 and 32767 gives 7, so the level runs 1 to max.
            return max * recorder.getMaxAmplitude() / 32768 + 1;
        } catch (IllegalStateException e) {
            return 1;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    private void release() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // 太短的录音停不下来, 文件作废也无妨
            }
            recorder.release();
            recorder = null;
        }
    }
}
