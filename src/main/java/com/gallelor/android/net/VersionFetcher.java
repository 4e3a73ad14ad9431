package com.gallelor.android.net;

import android.content.Context;

import com.gallelor.android.update.VersionInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the newest version from the update server:
 * {"versionCode":..,"versionName":..,"downloadUrl":..,"message":..}.
 */
public class VersionFetcher {
	/** Setting: the address of the version file, in place of the one the app names. */
	public static final String URL_PROPERTY = "jkx.update.url";

	public VersionFetcher(Context context) {
	}

	/**
	 * Fetches url (or the setting, when set). The request runs on a worker thread, since the
	 * caller may be the UI thread; a failure is thrown.
	 */
	public VersionInfo fetchVersionInfo(String url) throws Exception {
		final String address = System.getProperty(URL_PROPERTY, url);
		final Object[] result = new Object[1];
		Thread worker = new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					try {
						byte[] buffer = new byte[4096];
						int n;
						while ((n = in.read(buffer)) > 0) {
							body.write(buffer, 0, n);
						}
					} finally {
						in.close();
					}
					result[0] = body.toString("UTF-8");
				} catch (Exception e) {
					result[0] = e;
				}
			}
		});
		worker.start();
		worker.join();
		if (result[0] instanceof Exception) {
			throw (Exception) result[0];
		}
		JSONObject json = new JSONObject((String) result[0]);
		VersionInfo info = new VersionInfo();
		info.setVersionCode(json.getInt("versionCode"));
		info.setVersionName(json.optString("versionName"));
		info.setDownloadUrl(json.optString("downloadUrl"));
		info.setMessage(json.optString("message"));
		return info;
	}
}
