package com.gallelor.android.net;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file, showing its progress in kilobytes on a progress dialog.
 */
public class FileDownloader {

	/** Saves url to savePath and returns the file; a failure is thrown. */
	public static File downloadFile(String url, String savePath, ProgressDialog progressDialog) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		if (progressDialog != null) {
			progressDialog.setMax(Math.max(conn.getContentLength(), 0) / 1024);
		}
		File file = new File(savePath);
		InputStream in = null;
		FileOutputStream out = null;
		try {
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int total = 0;
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				total += n;
				if (progressDialog != null) {
					progressDialog.setProgress(total / 1024);
				}
			}
		} finally {
			try {
				if (out != null) out.close();
			} finally {
				if (in != null) in.close();
				conn.disconnect();
			}
		}
		return file;
	}
}
