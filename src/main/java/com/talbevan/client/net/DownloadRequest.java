/*
 * Download request whose info downloadFile reads when requestType is REQUEST_TYPE_DOWNLOAD.
 */
package com.talbevan.client.net;

/**
 * 功能描述：下载请求下载
 */
public class DownloadRequest extends NetRequest {
	public DownloadInfo info;

}
