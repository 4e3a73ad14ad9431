/*
 * A click listener that passes a click to onNoDoubleClick only when more than 1000 ms of
 * wall-clock time have passed since the last click it let through.
 */
package com.talbevan.client.view;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    protected abstract void onNoDoubleClick(View view);

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A dropped click does not reset the timer: a pass at 0 ms, a drop at 600 ms, a pass at
        // 1001 ms. A lastClickTime of 0 lets the first click through.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
}
