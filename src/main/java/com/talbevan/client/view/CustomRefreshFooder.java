package com.talbevan.client.view;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Pull-up footer of MySmartRefreshLayout: a hint that follows the pull and a spinner while the
 * next page loads.
 */
public class CustomRefreshFooder extends RefreshHintView implements RefreshFooter {

	public CustomRefreshFooder(Context context) {
		super(context, RefreshState.ReleaseToLoad, RefreshState.Loading, "上拉加载更多", "释放立即加载", "正在加载...");
	}
}
