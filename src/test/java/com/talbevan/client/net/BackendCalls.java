package com.talbevan.client.net;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.TimeUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app's requests against the stand-in backend the way a screen does: NetManager builds
 * the request, NetTaskManager starts a NetTaskThread, and the reply comes back to a listener.
 */
final class BackendCalls {

	/** What the listener got: the parsed data, or the error text. */
	static final class Reply {
		Object data;
		String error;
	}

	/** Starts the test's stand-in backend and points NetManager at it. */
	static void useBackend() throws Exception {
		com.talbevan.client.AppRun.backend();
		NetManager.sessionId = null;
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static NetManager net() {
		return NetManager.getInstance(context());
	}

	/** Sends a request built with the listener l (parsed by the class c, or by NetTaskThread when null) and waits for its reply. */
	static Reply send(Listener l, NetRequest request, Class<?> c) throws InterruptedException {
		NetTaskManager manager = NetTaskManager.getInstance(context());
		manager.setTaskClass(c);
		manager.addTask(request);
		manager.startTask(request);
		assertTrue("no reply for type " + request.requestType, l.done.await(20, TimeUnit.SECONDS));
		// NetTaskManager forgets the running type only after the listener returns; give it that
		// moment, or the next request of the same type would be taken as still running.
		Thread.sleep(50);
		return l.reply;
	}

	/** Logs in through loginApp and keeps the session as the login screen does. */
	static JkxLoginAppResponse login(String account, String password) throws Exception {
		JkxLoginAppRequest body = new JkxLoginAppRequest();
		body.setmAccount(account);
		body.setmPasswordMD5(TimeUtils.md5(password)); // as FragmentParent.loginApp sends it
		body.setmDevcieType("1");
		Listener l = new Listener();
		Reply r = send(l, net().loginApp(l, body), null);
		JkxLoginAppResponse login = (JkxLoginAppResponse) r.data;
		if (login != null) {
			NetManager.sessionId = login.getmSessionId();
		}
		return login;
	}

	/** A NetCallback that records the one reply it gets. */
	static final class Listener implements NetCallback {
		final CountDownLatch done = new CountDownLatch(1);
		final Reply reply = new Reply();

		@Override
		public void loadData(int actionCode, JkxResponseBase data) {
			reply.data = data;
			done.countDown();
		}

		@Override
		public void loadData(int actionCode, Object object) {
			reply.data = object;
			done.countDown();
		}

		@Override
		public void cancel(int actionCode) {
			reply.error = "cancelled";
			done.countDown();
		}

		@Override
		public void netError(int actionCode, String error) {
			reply.error = error;
			done.countDown();
		}
	}

	private BackendCalls() {
	}
}
