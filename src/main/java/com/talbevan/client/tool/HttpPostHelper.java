/*
 * Builds a multipart/form-data body in memory and posts it with the given Apache HttpClient,
 * returning the response text. Each PostParams entry becomes one part: a file part carrying the
 * file's bytes when the entry is marked as a file and its path names an existing file, otherwise a
 * UTF-8 text part. The HttpPost is published through holder.post before sending, and the client's
 * connection manager is shut down when the call ends, so each client serves one call.
 */
package com.talbevan.client.tool;

import com.talbevan.client.net.NetRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

/**
 * 以 multipart/form-data 提交表单：普通参数作为文本字段，文件参数读取文件内容作为文件字段
 */
public class HttpPostHelper {

	private static final String LINE = "\r\n";

	/**
	 * 提交参数并返回响应正文；地址为空、请求失败或状态码不是 200 时返回 null
	 */
	public static String post(String url, PostParams params, RequestHolder holder,
			NetRequest request, HttpClient client) {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpPost post = new HttpPost(url);
		// Stored before any work, so code holding holder can reach the request while it runs;
		// holder must be non-null.
		holder.post = post;
		try {
			// A random boundary makes it unlikely that part content contains the boundary by
			// chance.
			String boundary = "----jkx" + UUID.randomUUID().toString().replace("-", "");
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (PostParams.Entry entry : params.getEntries()) {
				// A null value becomes empty text, and an isFile entry whose path is missing or
				// not a regular file falls back to a text part holding the path string.
				String value = entry.value == null ? "" : entry.value;
				File file = entry.isFile ? new File(value) : null;
				body.write(("--" + boundary + LINE).getBytes("UTF-8"));
				if (file != null && file.isFile()) {
					body.write(("Content-Disposition: form-data; name=\"" + entry.name
							+ "\"; filename=\"" + file.getName() + "\"" + LINE).getBytes("UTF-8"));
					body.write(("Content-Type: application/octet-stream" + LINE + LINE).getBytes("UTF-8"));
					// The whole file is read into memory, so the body's size is the sum of all
					// parts.
					body.write(readFile(file));
				} else {
					body.write(("Content-Disposition: form-data; name=\"" + entry.name + "\"" + LINE
							+ "Content-Type: text/plain; charset=UTF-8" + LINE + LINE).getBytes("UTF-8"));
					body.write(value.getBytes("UTF-8"));
				}
				// CRLF ends each part's content before the next boundary line.
				body.write(LINE.getBytes("UTF-8"));
			}
			// The closing boundary ends in "--"; with no entries the body is just this line.
			body.write(("--" + boundary + "--" + LINE).getBytes("UTF-8"));
			ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
			entity.setContentType("multipart/form-data; boundary=" + boundary);
			post.setEntity(entity);
			post.setHeader("Charset", "UTF-8");
			// Applied last, so a request header named Charset replaces the one above; entries with
			// a null key or value are skipped.
			if (request != null && request.headers != null) {
				for (Map.Entry<String, String> header : request.headers.entrySet()) {
					if (header.getKey() != null && header.getValue() != null) {
						post.setHeader(header.getKey(), header.getValue());
					}
				}
			}
			HttpResponse response = client.execute(post);
			HttpEntity result = response.getEntity();
			// The body is read before the status check, so the entity is consumed either way; a
			// non-200 status then discards it.
			String text = result == null ? null : EntityUtils.toString(result, "UTF-8");
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return null;
			}
			return text;
		} catch (Exception e) {
			// Any exception thrown in the try, including I/O errors, aborts the request and
			// returns null.
			post.abort();
			return null;
		} finally {
			// Runs after every attempt, success or failure, so the client cannot be reused; the
			// early return for an empty url skips it.
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Reads in 8 KB chunks until end of file; the stream is closed even if a read throws.
	 */
	private static byte[] readFile(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
