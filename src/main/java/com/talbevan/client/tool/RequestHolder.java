/*
 * Holds one HttpPost in a public field so other code can reach it while it runs.
 */
package com.talbevan.client.tool;

import org.apache.http.client.methods.HttpPost;

/**
 * 持有正在执行的上传请求，失败时由 HttpPostHelper 中止
 */
public class RequestHolder {

	public HttpPost post;
}
