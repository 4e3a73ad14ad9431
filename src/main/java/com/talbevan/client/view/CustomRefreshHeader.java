package com.talbevan.client.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Pull-down header of MySmartRefreshLayout: a hint that follows the pull and a spinner while
 * refreshing.
 */
public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

	private final TextView hint;
	private final ProgressBar progress;

	public CustomRefreshHeader(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(GONE);
		hint = new TextView(context);
		hint.setPadding(16, 0, 0, 0);
		hint.setText("下拉刷新");
		addView(progress);
		addView(hint);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
		progress.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
		if (newState == RefreshState.ReleaseToRefresh) {
			hint.setText("释放立即刷新");
		} else if (newState == RefreshState.Refreshing) {
			hint.setText("正在刷新...");
		} else {
			hint.setText("下拉刷新");
		}
	}
}
