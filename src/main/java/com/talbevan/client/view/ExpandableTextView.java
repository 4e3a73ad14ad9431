package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows its first lines folded and all of them once opened. openOrCloseText
 * switches between the two; isOpen tells whether the next switch opens the text (it is folded
 * now), which callers read to label the switch before calling it.
 */
public class ExpandableTextView extends TextView {

	private static final int FOLDED_LINES = 3;
	private boolean folded = true;

	public ExpandableTextView(Context context) {
		super(context);
		setMaxLines(FOLDED_LINES);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMaxLines(FOLDED_LINES);
	}

	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setMaxLines(FOLDED_LINES);
	}

	/** True while the text is folded, so that openOrCloseText will open it. */
	public boolean isOpen() {
		return folded;
	}

	public void openOrCloseText() {
		folded = !folded;
		setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
	}
}
