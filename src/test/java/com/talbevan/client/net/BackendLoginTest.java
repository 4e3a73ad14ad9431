package com.talbevan.client.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxUserInfoResponse;
import com.talbevan.client.tool.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login, the session later requests carry, and the replies the app shows for bad logins and dead sessions. */
@RunWith(RobolectricTestRunner.class)
public class BackendLoginTest {

	@Before
	public void setUp() throws Exception {
		BackendCalls.useBackend();
	}

	@Test
	public void loginOpensTheSessionLaterRequestsCarry() throws Exception {
		JkxLoginAppResponse login = BackendCalls.login("13800001001", "123456");
		assertEquals("1001", login.getResidentId());
		assertNotNull(login.getmSessionId());

		BackendCalls.Listener l = new BackendCalls.Listener();
		BackendCalls.Reply r = BackendCalls.send(l, BackendCalls.net().getUserInfo(l, null), null);
		assertNull(r.error);
		assertEquals("王伟", ((JkxUserInfoResponse) r.data).getmUserName());
	}

	@Test
	public void wrongPasswordAndMissingPasswordGetTheServersMessage() throws Exception {
		assertEquals("账号或密码错误", loginError(TimeUtils.md5("654321")));
		// without a password only a resident who set up face login (J013) gets in
		assertEquals("账号或密码错误", loginError(null));
	}

	@Test
	public void aLoggedOutSessionIsExpired() throws Exception {
		BackendCalls.login("13800001001", "123456");
		BackendCalls.Listener out = new BackendCalls.Listener();
		assertNull(BackendCalls.send(out, BackendCalls.net().requestLogout(out, null), null).error);

		BackendCalls.Listener l = new BackendCalls.Listener();
		BackendCalls.Reply r = BackendCalls.send(l, BackendCalls.net().getUserInfo(l, null), null);
		// FragmentParent.ResponseCallback sends the user back to login on exactly this text.
		assertEquals("session已过期", r.error);
	}

	private static String loginError(String passwordMd5) throws Exception {
		JkxLoginAppRequest body = new JkxLoginAppRequest();
		body.setmAccount("13800001001");
		body.setmPasswordMD5(passwordMd5);
		BackendCalls.Listener l = new BackendCalls.Listener();
		return BackendCalls.send(l, BackendCalls.net().loginApp(l, body), null).error;
	}
}
