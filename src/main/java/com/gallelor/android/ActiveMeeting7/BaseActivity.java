package com.gallelor.android.ActiveMeeting7;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import cn.com.lanrator.vo.RequestVo;

/**
 * Screens of the meeting client built in four steps: loadViewLayout, findViewById, setListener,
 * processLogic. getDataFromServer posts a request to the meeting web server and hands the parsed
 * reply back on the UI thread.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	/** Setting: address of the meeting web server. */
	public static final String WEB_URL_PROPERTY = "jkx.meeting.web.url";
	static final String DEFAULT_WEB_URL = "http://127.0.0.1:8090/meeting/";

	protected Context context;

	public interface DataCallback<T> {
		void processData(T result, boolean isNetwork);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		loadViewLayout();
		findViewById();
		setListener();
		processLogic();
	}

	protected abstract void findViewById();

	protected abstract void loadViewLayout();

	protected abstract void processLogic();

	protected abstract void setListener();

	@Override
	public void onClick(View v) {
	}

	/**
	 * Posts vo.requestDataMap as a form; the reply is parsed by vo.jsonParser and handed to
	 * callback. When the server cannot be reached a toast says so and callback is not called.
	 */
	@SuppressWarnings("unchecked")
	protected <T> void getDataFromServer(final RequestVo vo, final DataCallback<T> callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				T result = null;
				boolean ok = false;
				HttpURLConnection conn = null;
				try {
					StringBuilder form = new StringBuilder();
					for (Map.Entry<String, String> e : vo.requestDataMap.entrySet()) {
						if (form.length() > 0) {
							form.append('&');
						}
						form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
					}
					conn = (HttpURLConnection) new URL(
							System.getProperty(WEB_URL_PROPERTY, DEFAULT_WEB_URL)).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) > 0) {
						body.write(buffer, 0, n);
					}
					in.close();
					result = (T) vo.jsonParser.parseJSON(body.toString("UTF-8"));
					ok = true;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (!ok && conn != null) {
						conn.disconnect();
					}
				}
				final T parsed = result;
				final boolean reached = ok;
				handler.post(new Runnable() {
					public void run() {
						if (reached) {
							callback.processData(parsed, true);
						} else {
							Toast.makeText(BaseActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
}
