/*
 * Performs the app's HTTP calls through Apache HttpClient and reports outcomes as int codes.
 * downloadFile streams a GET body into a temporary .jkx file, broadcasting progress, then renames
 * it. requestWithParams and requestForString build PostParams and hand the POST to HttpPostHelper.
 * postRequest sends a URL-encoded POST and reads the body itself through readStream. Every call
 * builds a fresh client and pool with createClient, text replies are kept in the shared result
 * field for getResult, and cancel() sets a flag that only readStream checks.
 */
package com.talbevan.client.net;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talbevan.client.tool.HttpPostHelper;
import com.talbevan.client.tool.PostParams;
import com.talbevan.client.tool.RequestHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * 功能描述：创建下载链接
 */
public class HttpNetClient {
	/**
	 * 请求成功
	 */
	public static final int RESULT_SUCCESS = 100;

	/**
	 * URL地址异常
	 */
	public static final int RESULT_URL_EMPTY = 201;

	public static final int RESULT_CODE_202 = 202;

	/**
	 * 服务器异常错误
	 */
	public static final int RESULT_CODE_203 = 203;

	/**
	 * 读取输出失败
	 */
	public static final int RESULT_CODE_204 = 204;

	public static final int RESULT_CODE_205 = 205;

	public static final int RESULT_CODE_206 = 206;

	public static final int RESULT_CODE_207 = 207;

	/**
	 * 服务器返回的状态码不是200
	 */
	public static final int RESULT_PARSE_ERROR = 208;

	/**
	 * Returned by requestWithParams when the form's getParams gives null; requestForString reports
	 * the same case as text.
	 */
	public static final int RESULT_FILE_MISSING = 209;

	/**
	 * 下载文件的扩展名
	 */
	private final String fileExtension = ".jkx";

	/**
	 * Chunk size for readStream only. Each chunk reallocates and copies the whole buffer, so reads
	 * of 128, 128 and 50 bytes give arrays of 128, 256 and 306 bytes.
	 */
	private final int bufferSize = 128;// 缓存大小

	/**
	 * Written by requestWithParams on a non-null reply and by postRequest after a read and close
	 * that both succeed; early failure returns keep the old value, so getResult can show an
	 * earlier call's data.
	 */
	private String result;
	/**
	 * Volatile because cancel() may run on another thread; nothing clears it, so after one cancel
	 * every later readStream on this instance returns null at once.
	 */
	private volatile boolean cancelled = false;
	private Context context;

	public HttpNetClient(Context context) {
		this.context = context;
	}

	/**
	 * Only readStream checks the flag, before each read; downloadFile's copy loop does not.
	 */
	public void cancel() {
		cancelled = true;
	}

	public String getResult() {
		return result;
	}

	/**
	 * 下载请求
	 */
	public int downloadFile(NetRequest request) throws Exception {
		// Rejected before any client exists, so nothing needs shutting down.
		if (request.url == null || request.url.equals("")) {
			return RESULT_URL_EMPTY;
		}
		// New client and pool per call; each path below that returns a code shuts its connection
		// manager down first, directly or in the finally block.
		HttpClient client = createClient();
		HttpGet httpGet = new HttpGet(request.url);
		Header header = null;
		header = new BasicHeader("Charset", "UTF-8");
		httpGet.setHeader(header);
		header = new BasicHeader("Connection", "Keep-Alive");
		httpGet.setHeader(header);
		header = new BasicHeader("ORDER_YYFSDM", "1");
		httpGet.setHeader(header);
		// 执行下载请求
		HttpResponse httpResponse;
		// Timeouts and unreachable hosts are folded into a null response and reported as
		// RESULT_CODE_203 instead of being thrown.
		try {
			httpResponse = client.execute(httpGet);
		} catch (Exception e) {
			httpResponse = null;
		}
		if (httpResponse == null) {
			httpGet.abort();
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
			return RESULT_CODE_203;
		}
		// 判断是否成功
		int status = httpResponse.getStatusLine().getStatusCode();
		// The client follows redirects, so this is the final status; anything but 200 aborts
		// without reading the body.
		if (status != 200) {
			httpGet.abort();
			client.getConnectionManager().shutdown();
			return RESULT_CODE_203;
		}
		// IO对象
		HttpEntity entity = httpResponse.getEntity();
		// No entity counts as success with no file written.
		if (null == entity) {
			client.getConnectionManager().shutdown();
			return RESULT_SUCCESS;
		}
		Long tempLength = 0l;
		InputStream stream = null;
		// -1 when the server declares no size.
		Long length = entity.getContentLength();
		File file;
		FileOutputStream fos = null;
		int percent = 0;
		// 定义属性
		String action = null;
		String fileName = null;
		String savePath = null;
		String suffix = null;

		// For any other type fileName stays null, buildFileName throws inside the try below and
		// the result is RESULT_CODE_203. A download-type request must be a DownloadRequest with
		// non-null info, as the cast and getters here sit outside that try.
		if (request.requestType == NetRequest.REQUEST_TYPE_DOWNLOAD) {
			DownloadRequest downloadRequest = (DownloadRequest) request;
			fileName = downloadRequest.info.getFileName();
			savePath = downloadRequest.info.getSavePath();
			suffix = downloadRequest.info.getSuffix();
			action = downloadRequest.info.getAction();
		}

		// 获取IO实例
		try {
			// 输入流与输出流
			fileName = buildFileName(fileName);
			File filePath = new File(savePath);
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			file = new File(filePath, fileName);
			if (!file.exists()) {
				file.createNewFile();
			}

			// Opening the stream truncates an earlier file of the same name, so a rerun starts
			// from zero bytes.
			fos = new FileOutputStream(file);
			stream = entity.getContent();
			byte[] buffer = new byte[8192];
			// One Intent is reused; each broadcast overwrites its Progress extra.
			Intent intent = new Intent(action);
			int offset = 0;
			while ((offset = stream.read(buffer)) != -1) {
				tempLength += offset;
				fos.write(buffer, 0, offset);
				// With length 1,000,000 and full 8192-byte reads, the first read gives
				// 819200/1000000 = 0 and the second 1. With length -1 the quotient is negative and
				// never reaches percent, so no progress is sent.
				int pro = (int) (tempLength * 100 / length);
				// A broadcast is sent once pro reaches the next expected percent, so each new
				// percentage is announced once, even when one read moves it by more than 1.
				if (pro >= percent) {
					percent = pro + 1;
					intent.putExtra("Progress", pro);
					context.sendBroadcast(intent);
				}
			}
			// The file must match the declared length exactly. A response without a declared
			// length (-1) is taken as complete once the stream ends.
			if (length >= 0 && length != file.length()) {
				// The finally block still runs; the partial .jkx file stays on disk.
				return RESULT_CODE_203;
			}
			// suffix replaces the .jkx ending as given, so it needs its own dot: with .pdf,
			// /dir/report.jkx becomes /dir/report.pdf.
			String downloadedPath = file.getAbsolutePath();
			String finalPath = downloadedPath.substring(0,
					downloadedPath.lastIndexOf(".")) + suffix;
			file.renameTo(new File(finalPath));
		} catch (Exception e) {
			return RESULT_CODE_203;
		} finally {
			// On every exit from the try: drain the entity, close both streams ignoring close
			// errors, then shut the pool down.
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (IOException e) {

				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {

				}
			}
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {

				}
			}
			client.getConnectionManager().shutdown();
		}

		return RESULT_SUCCESS;
	}

	/**
	 * Sends optional common params as text and the form pairs as file parts, keeping the reply in
	 * result. request must be a FormRequest with a non-null form, or the cast or getParams throws.
	 * A null helper reply gives RESULT_CODE_204.
	 */
	public int requestWithParams(NetRequest request, List<NameValuePair> params)
			throws Exception {
		if (request.url == null || request.url.equals("")) {
			return RESULT_URL_EMPTY;
		}
		ArrayList<NameValuePair> formParams = ((FormRequest) request).form
				.getParams();
		if (formParams == null) {
			return RESULT_FILE_MISSING;
		}
		PostParams mRequestParams = new PostParams();
		if (params != null) {
			// Common params are added first as text. Form params follow and are marked as
			// files.
			mRequestParams = fillParams(mRequestParams, params, false); // 填充公共参数
		}
		mRequestParams = fillParams(mRequestParams, formParams, true); // 填充自定义参数
		// 创建请求对象
		RequestHolder holder = new RequestHolder();
		// The RequestHolder is made per call and not kept.
		String result = HttpPostHelper.post(request.url, mRequestParams, holder,
				request, createClient());
		// A null reply leaves result unchanged.
		if (result == null) {
			return RESULT_CODE_204;
		} else {
			this.result = result; // 设置结果
			return RESULT_SUCCESS;
		}
	}

	/**
	 * Same steps as requestWithParams, but returns the reply itself and leaves result alone.
	 * Failures come back as fixed text, so callers tell them from replies only by comparing with
	 * those strings.
	 */
	public String requestForString(NetRequest request,
			List<NameValuePair> params) throws Exception {
		if (request.url == null || request.url.equals("")) {
			return "url异常";
		}
		ArrayList<NameValuePair> formParams = ((FormRequest) request).form
				.getParams();
		if (formParams == null) {
			return "文件不存在";
		}
		PostParams mRequestParams = new PostParams();
		if (params != null) {
			mRequestParams = fillParams(mRequestParams, params, false); // 填充公共参数
		}
		mRequestParams = fillParams(mRequestParams, formParams, true); // 填充自定义参数
		// 创建请求对象
		RequestHolder holder = new RequestHolder();
		String result = HttpPostHelper.post(request.url, mRequestParams, holder,
				request, createClient());
		if (result == null) {
			return "读取输出失败";
		} else {
			return result;
		}
	}

	/**
	 * Appends each pair in list order to the given PostParams and returns that same object; with
	 * isFile the value goes to putFile, otherwise to put.
	 */
	private PostParams fillParams(PostParams mRequestParams,
			List<NameValuePair> nameValuePairs, boolean isFile) {

		for (int i = 0; i < nameValuePairs.size(); i++) {
			NameValuePair nameValuePair = nameValuePairs.get(i);
			String name = nameValuePair.getName();
			String value = nameValuePair.getValue();
			if (isFile) {
				mRequestParams.putFile(name, value, true);
			} else {
				mRequestParams.put(name, value);
			}
		}
		return mRequestParams;

	}

	/**
	 * 获取保存的文件名称
	 */
	private String buildFileName(String name) {
		String string = null;
		// Only the last dot counts: a.b.c gives a.b.jkx. With no dot, substring(0, -1) throws.
		string = name.substring(0, name.lastIndexOf("."));
		string += fileExtension;
		return string;
	}

	/**
	 * Post方式的请求
	 * 
	 * @throws Exception
	 */
	public int postRequest(NetRequest request, List<NameValuePair> params)
			throws Exception {
		int errorCode = RESULT_CODE_204;
		// url不能为空
		if (request.url == null || request.url.equals("")) {
			return RESULT_URL_EMPTY;
		}
		// 构建请求Client
		HttpClient client = createClient();
		// 构建请求实例
		HttpPost httpPost = new HttpPost(request.url);
		// 请求报文头
		Header header = null;
		// The protocol version comes from createClient.
		header = new BasicHeader("Charset", "UTF-8");
		httpPost.setHeader(header);
		header = new BasicHeader("Connection", "Keep-Alive");
		httpPost.setHeader(header);
		header = new BasicHeader("ORDER_YYFSDM", "1");
		httpPost.setHeader(header);
		// Only this method sends SOURCE; the other headers match downloadFile.
		header = new BasicHeader("SOURCE", "1");
		httpPost.setHeader(header);
		// With null params the POST has no body.
		if (params != null) {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params,
					HTTP.UTF_8);
			httpPost.setEntity(formEntity);
		}
		// Header
		if (request.headers != null) {
			Iterator<Entry<String, String>> iterator = request.headers
					.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				String keyString = entry.getKey();
				String valueString = request.headers.get(keyString);
				if (keyString != null && valueString != null) {
					header = new BasicHeader(keyString, valueString);
					httpPost.setHeader(header);
				}
			}
		}
		// 执行Post请求
		HttpResponse response;
		try {
			response = client.execute(httpPost);
		} catch (Exception e) {
			response = null;
		}
		if (response == null) {
			httpPost.abort();
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
			return RESULT_CODE_203;
		}
		// 获取反馈状态
		int statusCode = response.getStatusLine().getStatusCode();
		Log.e("响应状态码", " " + statusCode);
		// 判断标志是否成功
		boolean flag = (statusCode == HttpStatus.SC_OK);

		// 读取响应内容
		InputStream in = null;
		byte[] bytes = null;
		boolean existsErr = false;
		try {
			in = response.getEntity().getContent();
		} catch (IllegalStateException e) {
			existsErr = true;
		} catch (IOException e) {
			existsErr = true;
		}
		// Failing to open the body returns RESULT_CODE_204 and keeps the old result.
		if (existsErr) {
			httpPost.abort();
			client.getConnectionManager().shutdown();
			errorCode = RESULT_CODE_204;
		} else {
			// A stream is always read. With no stream and a non-200 status, readStream gives null,
			// so result becomes null and RESULT_PARSE_ERROR is returned. No stream with 200
			// returns success and keeps the old result.
			if (in != null || !flag) {
				try {
					bytes = readStream(in);
					errorCode = RESULT_SUCCESS;
				} catch (Exception e) {
					errorCode = RESULT_CODE_204;
				} finally {
					// 关闭相关联的buffer、
					existsErr = false;
					try {
						if (in != null) {
							in.close();
						}
					} catch (IOException e) {
						existsErr = true;
					}
					httpPost.abort();
					if (client != null) {
						client.getConnectionManager().shutdown();
					}
					// A close failure turns a good read into RESULT_CODE_204.
					if (existsErr) {
						errorCode = RESULT_CODE_204;
					}
				}
				// 读取或关闭失败时不改动已保存的结果
				if (errorCode == RESULT_CODE_204) {
					return errorCode;
				}
				// 保存结果
				if (bytes != null && bytes.length > 0) {
					try {
						result = new String(bytes, HTTP.UTF_8);
					} catch (UnsupportedEncodingException e) {
						result = null;
					}
				} else {
					result = null;
				}
				if (!flag) {
					errorCode = RESULT_PARSE_ERROR;
				}
			} else {
				errorCode = RESULT_SUCCESS;
			}
		}
		// 返回结果
		return errorCode;
	}

	/**
	 * @throws Exception
	 */
	private byte[] readStream(InputStream stream) throws Exception {
		if (stream == null) {
			return null;
		}
		// Stays null until a read returns data, so an empty body yields null, not a zero-length
		// array.
		byte[] buffer = null;
		byte[] temp = new byte[bufferSize];// 读写单元
		int offset = 0;
		// Checked before each read, so a cancel stops at the next chunk and returns the bytes so
		// far; a read of 0 also ends the loop.
		while (!cancelled && (offset = stream.read(temp)) > 0) {
			if (buffer == null) {
				buffer = new byte[offset];
				System.arraycopy(temp, 0, buffer, 0, offset);
			} else {
				byte[] newBuffer = new byte[buffer.length + offset];
				System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
				System.arraycopy(temp, 0, newBuffer, buffer.length, offset);
				buffer = newBuffer;
			}
		}
		return buffer;
	}

	/**
	 * 创建请求客户端
	 */
	public HttpClient createClient() {
		/* 参数配置 */
		HttpParams params = new BasicHttpParams();
		// A proxy is set only when NetConfig.enabled is false: versions 1 and 2 choose the same
		// host, version 3 another, and other versions none.
		if (!NetConfig.enabled) {
			if (NetConfig.version == 1) {
				HttpHost proxy = new HttpHost("10.0.0.172", 80);
				params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

			} else if (NetConfig.version == 2) {
				HttpHost proxy = new HttpHost("10.0.0.172", 80);
				params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

			} else if (NetConfig.version == 3) {
				HttpHost proxy = new HttpHost("10.0.0.200", 80);
				params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

			}
		}

		// 使用系统默认的证书与主机名校验
		SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

		// 60 s both to connect and between reads.
		int timeOut = 60000;
		HttpConnectionParams.setConnectionTimeout(params, timeOut);
		HttpConnectionParams.setSoTimeout(params, timeOut);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);
		HttpProtocolParams.setUserAgent(params, "gx-jkx4ra-Android");
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		// Requests with a body first send Expect: 100-continue.
		HttpProtocolParams.setUseExpectContinue(params, true);
		// 连接
		ConnManagerParams.setMaxTotalConnections(params, 10);
		ConnManagerParams.setTimeout(params, 1000);
		HttpConnectionParams.setStaleCheckingEnabled(params, true);
		// 支持HTTP、HTTPS两种模式
		SchemeRegistry mSchemeRegistry = new SchemeRegistry();
		// Only http on 80 and https on 443 are registered; any other scheme fails in execute.
		mSchemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		mSchemeRegistry.register(new Scheme("https", sf, 443));
		// 创建ClientConnectionManager管理类
		ClientConnectionManager manager = new ThreadSafeClientConnManager(
				params, mSchemeRegistry);

		// Each returned client owns its pool, which the caller shuts down through
		// getConnectionManager().shutdown() when done.
		return new DefaultHttpClient(manager, params);
	}

}
