/*
 * Sends HTTP POST requests through HttpURLConnection and returns the response body as text. It
 * also form-encodes a parameter map and checks whether an active network exists. Both post methods
 * open a connection, send the request, read the body through readStream only on status 200, and
 * disconnect in a finally block. Failures reach the caller as exceptions, and request options come
 * in through a RequestParams object.
 */
package cn.com.lanrator.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * 请求服务器
 */
public class HttpHelper {
	
	private static final String TAG = "Http->JDK";// 调试信息标签
	private static final String CONTENT_TYPE = "Content-Type";// 内容类型
	private static final String CONTENT_LENGTH = "Content-Length";// 内容长度
	private static final String ENCODING = "UTF-8";// 请求编码方式
	private static final int CONNECT_TIMEOUT_MS = 10000;// 连接超时时间:10 秒
	private static final int READ_TIMEOUT_MS = 5000;// 读取超时时间:5 秒
	private static final int BUFFER_SIZE = 8 * 1024; // 8K
	private static final int WAIT_MS = 3 * 1000;// 重试间隔时间:3 秒
	private static final int RETRY_COUNT = 10;// 重试次数
	private static int requestCount = 0;// 计数器
	private static final int SOCKET_TIMEOUT_MS = 5000;// http超时时间
	private static final int TIMEOUT_SECONDS = 30;// 超时时间:30 秒
	
	public static String getFormContentType() {
		return "application/x-www-form-urlencoded; charset="+getEncoding();
	}

	/**
	 * HttpURLConnection 请求Json
	 */
	public static Object postJson(RequestParams params) throws Exception{
		HttpURLConnection connection = null;
		// The payload goes URL-encoded into the query string rather than the body; a null payload
		// becomes the text "null" through String.valueOf.
		String path = "http://203.0.113.10:8080/acenter/dbcall.action?data="
				+ URLEncoder.encode(String.valueOf(params.payload), getEncoding());
		URL url = new URL(path);
		connection = (HttpURLConnection) url.openConnection();
		try {
		connection.setRequestMethod("POST");
		connection.setConnectTimeout(10 * 1000);
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setUseCaches(false);
		connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
		connection.connect();
		// getResponseCode waits for the server's reply; any status other than 200 yields an empty
		// string instead of an exception.
		int code = connection.getResponseCode();
		if (code == 200) {
			InputStream is = connection.getInputStream();
			String text = readStream(is, "utf-8");
			is.close();
			return text;
		}
		return "";
		} finally {
			connection.disconnect();
		}
	}
	
	/**
	 * HttpURLConnection 请求Post
	 */
	@SuppressWarnings("null")
	public static Object post(RequestParams params) throws Exception{
		HttpURLConnection connection = null;
		int responseCode = -1;
		String content = "";
		try {
			URL url = new URL(params.url);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10 * 1000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			byte[] postData = null;
			// rawBody picks the body: the payload string's UTF-8 bytes, or the params map
			// form-encoded; a null payload with rawBody set throws NullPointerException.
			if (params.rawBody) {
				postData = params.payload.toString().getBytes(getEncoding());
			} 
			else {
				postData = HttpHelper.encodeParams(params.params);
			}
			
			// For form bodies this replaces the JSON content type set above, since
			// setRequestProperty overwrites an existing header of the same name.
			if (!params.rawBody) {
				connection.setRequestProperty(CONTENT_TYPE, getFormContentType());
			}
			if (postData != null) {
				// Fixed-length mode must be set before the output stream is opened; it streams the
				// body without buffering, and the bytes written must match postData.length
				// exactly.
				connection.setFixedLengthStreamingMode(postData.length);
				connection.setRequestProperty(CONTENT_LENGTH, String.valueOf(postData.length));
				connection.getOutputStream().write(postData);
			}
			
			responseCode = connection.getResponseCode();
			if (HttpURLConnection.HTTP_OK == responseCode) {
				content = readStream(connection.getInputStream(), "utf-8");
			}
			return content;
		} catch (Exception e) {
			throw e;
		} finally {
			if (connection != null) {
				try {
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	private static Object emptyBody(RequestParams params) {
		return null;
	}

	// 流转字符串，读取失败时抛出异常
	private static String readStream(InputStream input, String encoding) throws IOException {
		// Reads until read returns -1, then decodes all bytes at once, so multi-byte characters
		// split across 1024-byte chunks stay intact; a null stream or unsupported encoding yields
		// an empty string.
		String content = "";
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		if (input != null) {
			while (true) {
				int i;
				try {
					i = input.read(b);
				} catch (IOException ioexception) {
					throw ioexception;
				}
				if (i == -1) {
					break;
				}
				os.write(b, 0, i);
			}
			try {
				content = new String(os.toByteArray(), encoding);
			} catch (UnsupportedEncodingException unsupportedencodingexception) {
				unsupportedencodingexception.printStackTrace();
			}
		}
		return content;
	}

	// 字典转字节
	public static byte[] encodeParams(Map<String, String> params)
			throws UnsupportedEncodingException {
		// Builds key=value pairs joined by '&' in the map's iteration order, URL-encoding both
		// sides; for example {a=1, b=x y} gives "a=1&b=x+y", and an empty map gives zero bytes.
		StringBuilder encodedParams = new StringBuilder();
		Iterator<String> iterator = params.keySet().iterator();
		while (true) {
			if (!iterator.hasNext()) {
				break;
			}
			String key = iterator.next();
			if (encodedParams.length() != 0) {
				encodedParams.append("&");
			}
			encodedParams.append(URLEncoder.encode(String.valueOf(key), getEncoding()))
					.append("=")
					.append(URLEncoder.encode(String.valueOf(params.get(key)), getEncoding()));
		}
		return (encodedParams.toString().getBytes(getEncoding()));
	}

	// 判断网络是否可用
	public static boolean isNetworkAvailable(Context context) {
		// "connectivity" is the system service key for ConnectivityManager; with no active network
		// getActiveNetworkInfo returns null and the method reports false.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService("connectivity");
		NetworkInfo nwi = cm.getActiveNetworkInfo();
		if (nwi != null) {
			return (nwi.isAvailable());
		}
		return false;
	}

	// 外部获取请求编码方式
	public static String getEncoding() {
		return ENCODING;
	}
}
