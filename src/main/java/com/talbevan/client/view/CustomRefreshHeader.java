package com.talbevan.client.view;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Pull-down header of MySmartRefreshLayout: a hint that follows the pull and a spinner while
 * refreshing.
 */
public class CustomRefreshHeader extends RefreshHintView implements RefreshHeader {

	public CustomRefreshHeader(Context context) {
		super(context, RefreshState.ReleaseToRefresh, RefreshState.Refreshing, "下拉刷新", "释放立即刷新", "正在刷新...");
	}
}
