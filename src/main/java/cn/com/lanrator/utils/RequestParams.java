/*
 * Carries request inputs: HttpHelper.post sends payload when rawBody is true and otherwise
 * form-encodes params; url gives the target.
 */
package cn.com.lanrator.utils;

import android.content.Context;

import java.util.TreeMap;

import cn.com.lanrator.callback.RequestCallback;

public class RequestParams {
	public TreeMap<String, String> params; // 请求参数
	public RequestCallback<?> callback;// 请求回调
	public String label = "";
	public Context context;// 上下文
	public String url;// 请求url
	public boolean rawBody = false;// 是否直接提交内容（不走封装方法）
	public String payload;// 直接提交的内容
}
