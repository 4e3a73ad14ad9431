package com.talbevan.client.net;

import static org.junit.Assert.assertEquals;

import com.talbevan.client.rqt.obj.JkxHospitalCollectRequest;
import com.talbevan.client.rqt.obj.JkxSelectHospitalRequest;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponseList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hospital list pages, and a hospital collected through collectHospital shows as collected. */
@RunWith(RobolectricTestRunner.class)
public class BackendHospitalTest {

	@Before
	public void setUp() throws Exception {
		BackendCalls.useBackend();
		BackendCalls.login("13800001001", "123456");
	}

	@Test
	public void theListPages() throws Exception {
		JkxSelectHospitalResponseList page = hospitals("2", "5");
		assertEquals("15", page.getmCount());
		assertEquals("3", page.getmTotalPage());
		assertEquals(5, page.getmList().size());
		assertEquals("市口腔医院", page.getmList().get(0).getmHospitalName());
	}

	@Test
	public void aCollectedHospitalIsMarkedUntilItIsCancelled() throws Exception {
		collect(true);
		assertEquals("1", hospitals("1", "1").getmList().get(0).getmIs_Collection());
		collect(false);
		assertEquals("0", hospitals("1", "1").getmList().get(0).getmIs_Collection());
	}

	private static void collect(boolean on) throws Exception {
		JkxHospitalCollectRequest body = new JkxHospitalCollectRequest();
		body.setmHospitalId("2001");
		BackendCalls.Listener l = new BackendCalls.Listener();
		NetRequest request = on ? BackendCalls.net().collectHospital(l, body)
				: BackendCalls.net().cancelCollectHospital(l, body);
		assertEquals(null, BackendCalls.send(l, request, null).error);
	}

	private static JkxSelectHospitalResponseList hospitals(String pageNo, String pageSize) throws Exception {
		JkxSelectHospitalRequest body = new JkxSelectHospitalRequest();
		body.setmHospitalPageNo(pageNo);
		body.setmHospitalPageSize(pageSize);
		BackendCalls.Listener l = new BackendCalls.Listener();
		return (JkxSelectHospitalResponseList) BackendCalls.send(l, BackendCalls.net().selectHospital(l, body), null).data;
	}
}
