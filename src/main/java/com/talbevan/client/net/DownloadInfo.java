/*
 * Holds what downloadFile needs for one download: the folder to save into, the source file name,
 * whose part after the last dot is dropped, the final suffix, which includes its own dot, and the
 * broadcast action.
 */
package com.talbevan.client.net;

/**
 * 功能描述：下载信息
 */
public class DownloadInfo {
	private String savePath;
	private String fileName;
	private String suffix;
	private String action;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

}
