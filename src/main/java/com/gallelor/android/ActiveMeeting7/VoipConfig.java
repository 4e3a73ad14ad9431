/*
 * Holds fixed media settings (video and AAC audio encoding values, MIME types, result codes,
 * render modes and buffer sizes) plus three logging helpers that write under the VOIP tag.
 */
package com.gallelor.android.ActiveMeeting7;

import android.util.Log;

public class VoipConfig {
    private static final boolean enableLogs = true;
    private static final boolean enableTrace = false;

    private static String logTag = "VOIP";

    public static final int videoWidth = 1280;
    public static final int videoHeight = 720;
    public static final int videoFrameRate = 30;
    public static final int videoBitrate = 125000;
    public static final String mimeAvc = "video/avc";
    public static final String mimeHevc = "video/hevc";
    public static final int videoIFrameInterval = 10;
    public static final int videoProfileLevel = 3;
    public static final int videoColorFormat = 7;

    public static final int audioSampleRate = 48000;
    public static final int audioChannels = 2;
    public static final int audioChannelConfig = 2;
    public static final String mimeAac = "audio/mp4a-latm";
    /**
     * 131072 is 128 × 1024.
     */
    public static final int audioBitrate = 131072;

    public static final int resultOk = 0;
    public static final int resultUnknown = -1;
    public static final int resultError = -2;

    /**
     * modeNone makes SurfaceRenderer.loadBackground return without loading anything.
     */
    public static final int modeNone = 0;
    public static final int modeBitmap = 1;
    public static final int modeSurface = 2;

    public static final int jitterMinMs = 10;
    public static final int jitterMaxMs = 10;

    /**
     * 20 × 1024 = 20,480 bytes, twice packetBufferBytes.
     */
    public static final int bufferBytes = 20 * 1024;
    public static final int pollIntervalMs = 50;
    public static final int packetBufferBytes = 10 * 1024;  // 10KB

    public static void logDebug(String tag) {
        if (enableLogs) Log.d(logTag, tag);
    }

    /**
     * Logs even when enableLogs is false.
     */
    public static void logInfo(String tag) {
        Log.d(logTag, tag);
    }

    /**
     * Logs only when enableTrace is true; with the current false value, it writes nothing.
     */
    public static void logDisabled(String tag) {
        if (enableTrace) Log.d(logTag, tag);
    }
}
