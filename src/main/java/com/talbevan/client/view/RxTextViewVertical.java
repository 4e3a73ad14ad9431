/*
 * Cycles a list of strings through a TextSwitcher, sliding each new line up from below while the
 * old one slides out the top. A Runnable posted on a main-thread Handler advances currentId and
 * re-posts itself every stillTime milliseconds, from startAutoScroll until stopAutoScroll.
 * currentId is shared by the ticker and the tap handler, so a tap reports the index of the line
 * last set. setTextList resets the position but does not start scrolling.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One-line ticker: the texts of the list scroll up one after another, each staying for the still
 * time. A tap reports the index of the text shown.
 */
public class RxTextViewVertical extends TextSwitcher implements ViewSwitcher.ViewFactory {

	/** Told the index of the text the user tapped. */
	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private ArrayList<String> textList = new ArrayList<String>();
	private float textSize = 13;
	private int padding = 5;
	private int textColor = Color.BLACK;
	private long stillTime = 3000;
	/**
	 * -1 means no line has been set, which the tap handler treats as nothing to report.
	 */
	private int currentId = -1;
	private OnItemClickListener itemClickListener;
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (textList.size() > 0) {
				// Wraps to the start: with three texts, index 2 moves to 0.
				currentId = (currentId + 1) % textList.size();
				setText(textList.get(currentId));
			}
			// Re-posted even when the list is empty, so a list set later is picked up without
			// restarting.
			handler.postDelayed(this, stillTime);
		}
	};

	public RxTextViewVertical(Context context) {
		this(context, null);
	}

	public RxTextViewVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The switcher builds its children through makeView when the factory is set, so this comes
		// before any text is set.
		setFactory(this);
		setAnimTime(500);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The range check covers an empty list and one shortened by its caller, since
				// setTextList keeps the caller's list itself.
				if (itemClickListener != null && currentId >= 0 && currentId < textList.size()) {
					itemClickListener.onItemClick(currentId);
				}
			}
		});
	}

	/** Text size (sp), padding (px) and colour of the lines. */
	public void setText(float textSize, int padding, int textColor) {
		this.textSize = textSize;
		this.padding = padding;
		this.textColor = textColor;
		// makeView styles children only when it creates them, so the existing ones are restyled
		// here.
		for (int i = 0; i < getChildCount(); i++) {
			style((TextView) getChildAt(i));
		}
	}

	private void style(TextView view) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setPadding(padding, padding, padding, padding);
		view.setTextColor(textColor);
	}

	@Override
	public View makeView() {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		view.setMaxLines(1);
		view.setEllipsize(TextUtils.TruncateAt.END);
		style(view);
		return view;
	}

	public void setAnimTime(long animDuration) {
		// Offsets are fractions of the child's own height: the new line moves from one height
		// below into place, the old one up by one height.
		Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		in.setDuration(animDuration);
		Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		out.setDuration(animDuration);
		setInAnimation(in);
		setOutAnimation(out);
	}

	public void setTextStillTime(long time) {
		stillTime = time;
	}

	/** The texts to show; the ticker starts again at the first. */
	public void setTextList(ArrayList<String> titles) {
		textList = titles == null ? new ArrayList<String>() : titles;
		currentId = -1;
		if (textList.size() > 0) {
			currentId = 0;
			setCurrentText(textList.get(0));
		}
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void startAutoScroll() {
		// Removing first keeps repeated calls from queuing a second Runnable, which would double
		// the pace.
		handler.removeCallbacks(next);
		handler.postDelayed(next, stillTime);
	}

	public void stopAutoScroll() {
		handler.removeCallbacks(next);
	}
}
