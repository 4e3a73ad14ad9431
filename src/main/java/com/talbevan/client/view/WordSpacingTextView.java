/*
 * Adds a setter for letter spacing to a plain TextView.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with extra space between its characters (setSpacing, in ems).
 */
public class WordSpacingTextView extends TextView {

	public WordSpacingTextView(Context context) {
		super(context);
	}

	public WordSpacingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WordSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Spacing is in ems: 0.1 at a 20sp text size adds 2sp per character.
	 */
	public void setSpacing(float spacing) {
		setLetterSpacing(spacing);
	}
}
