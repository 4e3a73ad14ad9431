/*
 * Finishes the given activity after five minutes without an onActivity() call; shutdown() cancels
 * the pending finish.
 */
package com.talbevan.client.twodimcode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码界面5分钟没有扫到码就关闭
 */
final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finishTask = new Runnable() {
		@Override
		public void run() {
			activity.finish();
		}
	};

	InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	/** 有动作, 重新计时 */
	void onActivity() {
		// Removing first keeps at most one finish pending, so each call restarts the full five
		// minutes.
		handler.removeCallbacks(finishTask);
		handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
	}

	void shutdown() {
		handler.removeCallbacks(finishTask);
	}
}
