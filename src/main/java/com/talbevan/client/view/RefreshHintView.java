/*
 * Shows pull-to-refresh progress as a spinner beside a one-line hint, driven only by the state
 * changes the refresh layout reports through onStateChanged. A subclass passes which two states
 * count as release and busy, plus the three texts; every other state falls back to the idle text.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Header or footer of MySmartRefreshLayout: a hint that follows the pull (idleText, releaseText
 * once releaseState is reached) and a spinner with busyText while in busyState.
 */
public abstract class RefreshHintView extends LinearLayout implements RefreshInternal {

	private final TextView hint;
	private final ProgressBar progress;
	private final RefreshState releaseState, busyState;
	private final String idleText, releaseText, busyText;

	public RefreshHintView(Context context, RefreshState releaseState, RefreshState busyState,
						   String idleText, String releaseText, String busyText) {
		super(context);
		this.releaseState = releaseState;
		this.busyState = busyState;
		this.idleText = idleText;
		this.releaseText = releaseText;
		this.busyText = busyText;
		setGravity(Gravity.CENTER);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(GONE);
		hint = new TextView(context);
		hint.setPadding(16, 0, 0, 0);
		hint.setText(idleText);
		// The spinner is added first, so it sits left of the hint in this horizontal layout; the
		// hint's 16px left padding keeps the two apart.
		addView(progress);
		addView(hint);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
		// The spinner and the text are both set from newState alone, so the view is correct
		// whatever state came before.
		progress.setVisibility(newState == busyState ? VISIBLE : GONE);
		if (newState == releaseState) {
			hint.setText(releaseText);
		} else if (newState == busyState) {
			hint.setText(busyText);
		} else {
			hint.setText(idleText);
		}
	}
}
