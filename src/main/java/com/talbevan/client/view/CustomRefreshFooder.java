package com.talbevan.client.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Pull-up footer of MySmartRefreshLayout: a hint that follows the pull and a spinner while the
 * next page loads.
 */
public class CustomRefreshFooder extends LinearLayout implements RefreshFooter {

	private final TextView hint;
	private final ProgressBar progress;

	public CustomRefreshFooder(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(GONE);
		hint = new TextView(context);
		hint.setPadding(16, 0, 0, 0);
		hint.setText("上拉加载更多");
		addView(progress);
		addView(hint);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
		progress.setVisibility(newState == RefreshState.Loading ? VISIBLE : GONE);
		if (newState == RefreshState.ReleaseToLoad) {
			hint.setText("释放立即加载");
		} else if (newState == RefreshState.Loading) {
			hint.setText("正在加载...");
		} else {
			hint.setText("上拉加载更多");
		}
	}
}
