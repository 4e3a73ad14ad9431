/*
 * Drives a 500 ms tick on the main thread that calls the listener and, while counting, increments
 * count. Two ticks therefore make one second of recorded time. ticking keeps the runnable from
 * being posted twice, and counting lets pause freeze the time while ticks continue.
 */
package com.daltalix.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 读数节拍与录制计时：start 后每 0.5 秒回调 onTick（在主线程），计时按节拍数累加（两拍一秒）。
 * pause 停止计时（节拍照常），start 继续计时，reset 计时归零。
 */
public class FetalSensor {

    public static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TimeFormatter formatter = new TimeFormatter();
    private FetalSensorListener listener;
    private boolean ticking;
    private boolean counting;
    private int count;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (counting) {
                count++;
            }
            if (listener != null) {
                listener.onTick();
            }
            // The runnable re-posts itself, so ticks continue until stop removes the callback.
            handler.postDelayed(this, TICK_MS);
        }
    };

    public void setListener(FetalSensorListener listener) {
        this.listener = listener;
    }

    public void start() {
        counting = true;
        // When already ticking, start only resumes counting.
        if (!ticking) {
            ticking = true;
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void pause() {
        counting = false;
    }

    public void stop() {
        counting = false;
        ticking = false;
        handler.removeCallbacks(tick);
    }

    public void reset() {
        // reset does not stop or pause the ticks; it only zeroes the count and the formatter.
        count = 0;
        formatter.reset();
    }

    /**
     * 计时，如 "02:05"
     */
    public String getRecordTime() {
        // The displayed time is derived from the tick count by the formatter.
        return formatter.setSampleCount(count);
    }
}
