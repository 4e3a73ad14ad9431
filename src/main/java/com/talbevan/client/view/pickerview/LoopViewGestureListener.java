/*
 * Gesture listener that passes only the vertical fling velocity to WheelView.scrollBy and reports
 * every fling as consumed; horizontal velocity is ignored.
 */
package com.talbevan.client.view.pickerview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView loopView;

    LoopViewGestureListener(WheelView loopview) {
        loopView = loopview;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        loopView.scrollBy(velocityY);
        return true;
    }
}
