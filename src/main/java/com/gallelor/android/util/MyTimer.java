/*
 * Text view that shows the time elapsed since it was created as hh:mm:ss, counting up once per
 * second. A daemon Timer posts a message each second to a Handler built on the constructing
 * thread, which increments the count and sets the text. Detaching cancels the timer, and
 * reattaching starts a new one while keeping the count. stop cancels the timer so that reattaching
 * will not restart it.
 */
package com.gallelor.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class MyTimer extends TextView {
	Calendar calendar;
	private Handler handler;
	private long elapsedSeconds = 0;
	TimerTask ticker;
	private Timer timer;
	private boolean detachedWhileRunning;

	public MyTimer(Context context) {
		super(context);
		startTimer();
	}

	public MyTimer(Context context, AttributeSet attrs) {
		super(context, attrs);
		startTimer();
	}

	private void startTimer() {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					elapsedSeconds += 1;
					// For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as
					// 01:02:05.
					long hours = elapsedSeconds / 60 / 60;
					long minutes = (elapsedSeconds % 3600) / 60;
					long seconds = elapsedSeconds % 60;
					String strElapsedTime = String.format("%02d:%02d:%02d",
							hours, minutes, seconds);
					setText(strElapsedTime);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		ticker = new TimerTask() {
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};
		timer = new Timer(true);
		// First tick comes after one second, then one every second.
		timer.schedule(ticker, 1000, 1000);
	}

	public void reset() {
		elapsedSeconds = 0;
		setText(String.format("%02d:%02d:%02d", 0L, 0L, 0L));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (detachedWhileRunning) {
			detachedWhileRunning = false;
			startTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (ticker != null) {
			ticker.cancel();
			ticker = null;
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			// Marks that the count was running so onAttachedToWindow resumes it.
			detachedWhileRunning = true;
		}
	}

	public void stop() {
		if (ticker != null) {
			ticker.cancel();
			ticker = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Clearing the flag keeps a later attach from restarting the count.
		detachedWhileRunning = false;
		if (calendar != null) {
			calendar = null;
		}
	}
}
