/*
 * Holds one remote version description: the code compared against the installed versionCode, a
 * display name, the APK download URL and the text shown in the update dialog.
 */
package com.gallelor.android.update;

public class VersionInfo{

	/**
	 * Defaults to 0, so an unfilled instance never counts as newer than a non-negative installed
	 * code.
	 */
	private int  versionCode = 0;//版本号
	private String  versionName = "";//版本名字
	private String  downloadUrl = "";//下载的URL
	private String  message = "";
	
	public void setVersionCode(int versionCode){
		this.versionCode = versionCode;
	}
	public  int getVersionCode(){
		return versionCode;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public String getDownloadUrl(){
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl){
		this.downloadUrl = downloadUrl;
	}
	public String getMessage(){
		return message;
	}
	public void setMessage(String message){
		this.message = message;
	}
}
