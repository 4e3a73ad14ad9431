/*
 * Runs single requests through NetManager and NetTaskManager against an in-process HTTP server and
 * checks both sides. The server records the path, session header, content type and body it
 * received, and answers with the status and body the test set beforehand. The tests cover a parsed
 * login, one reply type that parses into two shapes, errors carrying the server's message, a
 * multipart upload, and a post to a closed port.
 */
package com.talbevan.client.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.lanrator.utils.HttpHelper;
import com.sun.net.httpserver.HttpServer;
import com.talbevan.client.rqt.obj.JkxHealthFileRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxOnlyUploadImageRequest;
import com.talbevan.client.rsp.obj.JkxHealthFileResponse;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxOnlyUploadImageResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHealthResponseList;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * NetManager builds a request, NetTaskManager runs it against a local server, and the listener
 * gets what NetTaskThread made of the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {

	private HttpServer server;
	/** The reply the server sends next: status and body. */
	private volatile int status = 200;
	/**
	 * Each test must set this before sending, because the handler encodes it for every reply.
	 */
	private volatile String body;
	/** What the server last received. */
	private volatile String path, sessionHeader, contentType, received;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; the base URL below is built from the port
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler runs on the server's thread, which is why the recorded fields are volatile
		// for the test thread reading them.
		server.createContext("/", exchange -> {
			path = exchange.getRequestURI().getPath();
			sessionHeader = exchange.getRequestHeaders().getFirst("SESSION_ID");
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			received = new String(readAll(exchange.getRequestBody()), "UTF-8");
			byte[] out = body.getBytes("UTF-8");
			// The length is given up front, so the reply goes out with a fixed content length.
			exchange.sendResponseHeaders(status, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		});
		server.start();
		// NetManager's base URL and session are static. Both are reset here so no value carries
		// over from another test.
		NetManager.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
		NetManager.sessionId = null;
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void loginReachesListenerParsed() throws Exception {
		body = "{\"code\":\"200200\",\"msg\":\"成功\",\"data\":{\"SESSION_ID\":\"s-1\",\"RESIDENT_ID\":\"r-9\",\"NAME\":\"张三\"}}";
		// Set before building, so the request sends this value as its session header rather than
		// the one in the reply.
		NetManager.sessionId = "old";
		JkxLoginAppRequest login = new JkxLoginAppRequest();
		login.setmAccount("13800000000");
		login.setmPasswordMD5("abc");
		Listener l = new Listener();

		Object data = run(NetManager.getInstance(RuntimeEnvironment.getApplication()).loginApp(l, login), l, null);

		assertEquals("/api/loginApp", path);
		assertEquals("old", sessionHeader);
		// The form body is URL-encoded and is decoded before the check; the account travels in the
		// MOBILE field.
		assertTrue(received, URLDecoder.decode(received, "UTF-8").contains("MOBILE=13800000000"));
		JkxLoginAppResponse response = (JkxLoginAppResponse) data;
		assertEquals("s-1", response.getmSessionId());
		assertEquals("r-9", response.getResidentId());
		assertEquals("张三", response.getmName());
	}

	@Test
	public void healthFileIsListOnlyForRecordTypeOne() throws Exception {
		NetManager net = NetManager.getInstance(RuntimeEnvironment.getApplication());
		// RECORD_TYPE "1" with a PAGE array is read as a list, and each SERVICE_NAME becomes an
		// archive name.
		body = "{\"code\":\"200200\",\"msg\":\"ok\",\"data\":{\"RECORD_TYPE\":\"1\",\"PAGE\":[{\"URL\":\"u1\",\"SERVICE_NAME\":\"体检\"}]}}";
		Listener l = new Listener();
		JkxSelectHealthResponseList list = (JkxSelectHealthResponseList) run(net.requestHealthFile(l, new JkxHealthFileRequest()), l, null);
		assertEquals(1, list.getmList().size());
		assertEquals("体检", list.getmList().get(0).getARCHIVES_NAME());

		// Without RECORD_TYPE, the same request is read as a single file. An empty PARAM is filled
		// from PARAM_JSON written back as JSON text.
		body = "{\"code\":\"200200\",\"msg\":\"ok\",\"data\":{\"URL\":\"http://h/f\",\"PARAM\":\"\",\"PARAM_JSON\":{\"a\":1}}}";
		l = new Listener();
		JkxHealthFileResponse file = (JkxHealthFileResponse) run(net.requestHealthFile(l, new JkxHealthFileRequest()), l, null);
		assertEquals("http://h/f", file.getURL());
		assertEquals("{\"a\":1}", file.getPARAM());
	}

	@Test
	public void failuresReachNetErrorWithServerMessage() throws Exception {
		NetManager net = NetManager.getInstance(RuntimeEnvironment.getApplication());
		// A reply whose code is not the success code used above goes to netError with its msg, and
		// no data reaches the listener.
		body = "{\"code\":\"200999\",\"msg\":\"账号或密码错误\",\"data\":null}";
		Listener l = new Listener();
		run(net.loginApp(l, new JkxLoginAppRequest()), l, null);
		assertEquals("账号或密码错误", l.error);
		assertNull(l.data);

		// An HTTP 500 also reaches netError with the body's msg.
		status = 500;
		body = "{\"msg\":\"服务器忙\"}";
		l = new Listener();
		run(net.loginApp(l, new JkxLoginAppRequest()), l, null);
		assertEquals("服务器忙", l.error);
	}

	@Test
	public void formUploadSendsFileAndFields() throws Exception {
		File image = File.createTempFile("sign", ".png");
		FileOutputStream fos = new FileOutputStream(image);
		fos.write("PNGDATA".getBytes("UTF-8"));
		fos.close();
		RequestParams form = new RequestParams();
		// The form names the image by its file path. The request must then go out as multipart,
		// with that file's name and bytes next to the body fields.
		form.setParams(Collections.singletonList(new BasicNameValuePair("IMG", image.getPath())));
		JkxOnlyUploadImageRequest request = new JkxOnlyUploadImageRequest();
		request.setMEMBER_ID("m-1");
		request.setIMG_TYPE("1");
		body = "{\"code\":\"200200\",\"msg\":\"ok\",\"data\":{\"URL\":\"http://h/sign.png\",\"MEMBER_ID\":\"m-1\"}}";
		Listener l = new Listener();

		Object data = run(NetManager.getInstance(RuntimeEnvironment.getApplication()).uploadImage(l, request, form), l,
				JkxOnlyUploadImageResponse.class);

		assertEquals("/api/uploadImage", path);
		assertTrue(contentType, contentType.startsWith("multipart/form-data"));
		assertTrue(received.contains("name=\"MEMBER_ID\"") && received.contains("m-1"));
		assertTrue(received.contains("filename=\"" + image.getName() + "\"") && received.contains("PNGDATA"));
		assertEquals("http://h/sign.png", ((JkxOnlyUploadImageResponse) data).getURL());
	}

	/** The meeting client's post reports a server it cannot reach, not an empty reply. */
	@Test(expected = IOException.class)
	public void meetingPostToNoServerFails() throws Exception {
		cn.com.lanrator.utils.RequestParams params = new cn.com.lanrator.utils.RequestParams();
		// Nothing listens on port 1 locally, so the connection is refused and the IOException must
		// come out of post.
		params.url = "http://127.0.0.1:1/acenter";
		params.params = new TreeMap<String, String>();
		params.params.put("ROOM", "8001");
		HttpHelper.post(params);
	}

	/** Runs the request through NetTaskManager (parsed by c when given) and returns the data. */
	private Object run(NetRequest request, Listener l, Class<?> c) throws Exception {
		NetTaskManager manager = NetTaskManager.getInstance(RuntimeEnvironment.getApplication());
		// The manager is a shared instance and keeps the task class it was given, so it is set on
		// every call, and null restores its own parsing.
		manager.setTaskClass(c);
		manager.addTask(request);
		manager.startTask(request);
		// Waits up to 20 seconds for any callback. The sleep after it keeps the next request of
		// the same type from being refused as still running.
		assertTrue("no reply", l.done.await(20, TimeUnit.SECONDS));
		// The manager forgets a running type only after the listener returns.
		Thread.sleep(200);
		return l.data;
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// Reads in 4 KB chunks until read returns -1 at the end of the stream.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static final class Listener implements NetCallback {
		final CountDownLatch done = new CountDownLatch(1);
		volatile Object data;
		volatile String error;

		@Override
		public void loadData(int actionCode, JkxResponseBase response) {
			data = response;
			done.countDown();
		}

		@Override
		public void loadData(int actionCode, Object object) {
			data = object;
			done.countDown();
		}

		@Override
		public void cancel(int actionCode) {
			// A cancel releases the wait without setting anything, so data and error both stay
			// null.
			done.countDown();
		}

		@Override
		public void netError(int actionCode, String message) {
			error = message;
			done.countDown();
		}
	}
}
