/*
 * GridView that drops every move event before the grid sees it, so dragging never scrolls it.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustomNoScrollGridView extends GridView {

    public CustomNoScrollGridView(Context context) {
        super(context);
    }

    public CustomNoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the move as handled without passing it to GridView, so scrolling
        // never starts. Down and up events still reach the grid, so taps on items still work.
        if(ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
