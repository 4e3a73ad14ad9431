/*
 * Superclass for the request holders in this package. Every subclass inherits these four fields,
 * whatever it adds. Until they are set, PAGE_NO and PAGE_SIZE are null and both flags are false.
 */
package com.talbevan.client.rqt.obj;

/**
 * 请求数据基类：分页参数、该请求是刷新还是加载更多，以及发送时是否显示加载框
 */
public class JkxRequsetBase {

	private String PAGE_NO;
	private String PAGE_SIZE;
	/**
	 * A plain boolean defaulting to false; this class does not fix whether true means refresh or
	 * load-more.
	 */
	private boolean mRefreshOrLoadMore;
	private boolean loading;

	public String getPAGE_NO() {
		return PAGE_NO;
	}

	public void setPAGE_NO(String pAGE_NO) {
		PAGE_NO = pAGE_NO;
	}

	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}

	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}

	public boolean ismRefreshOrLoadMore() {
		return mRefreshOrLoadMore;
	}

	public void setmRefreshOrLoadMore(boolean mRefreshOrLoadMore) {
		this.mRefreshOrLoadMore = mRefreshOrLoadMore;
	}

	/** 发送时是否显示加载框 */
	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

}
