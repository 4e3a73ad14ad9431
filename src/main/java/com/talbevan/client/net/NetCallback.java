/*
 * Listener a request carries: loadData delivers results, cancel and netError report other
 * outcomes, each keyed by an action code.
 */
package com.talbevan.client.net;

import com.talbevan.client.rsp.obj.JkxResponseBase;

/**
 * 功能描述：服务器返回的数据
 */
public interface NetCallback {
	public void loadData(int actionCode, JkxResponseBase jkxResponseBase);
	public void loadData(int actionCode, Object object);

	public void cancel(int actionCode);

	public void netError(int actionCode, String error);
}
