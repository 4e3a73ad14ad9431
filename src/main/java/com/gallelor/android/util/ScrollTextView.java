/*
 * Single-line text view that holds a scroll position set by callers. It can also report the pixel
 * width of its current text, measured with its own paint.
 */
package com.gallelor.android.util;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class ScrollTextView extends TextView {

	public int scrollPosition = -1;

	public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupScrolling();
	}

	public ScrollTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
		setupScrolling();
	}

	public ScrollTextView(Context context) {
		this(context, null);
		setupScrolling();
	}
	public void setupScrolling(){
		setSingleLine();
	}
	public void setScrollPosition(int pos) {
		this.scrollPosition = pos;
	}
	   public int measureTextWidth() {
	        TextPaint paint = getPaint();
	        Rect bounds = new Rect();
	        String text = getText().toString();
	        // getTextBounds fills the tight box around the whole string as drawn with this view's
	        // paint; the box's width is logged and returned.
	        paint.getTextBounds(text, 0, text.length(), bounds);

	        int textWidth = bounds.width();
	        Log.i("ScrollTextView","scrollingLen="+textWidth);
	        return textWidth;
	   }

}
