package com.talbevan.client.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.talbevan.client.rqt.obj.JkxGetFamilyMemberRequest;
import com.talbevan.client.rqt.obj.JkxSignAddFriendsRequest;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponseList;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A family member added through signAddFriends comes back from getSignFriends, for its resident only. */
@RunWith(RobolectricTestRunner.class)
public class BackendFamilyMemberTest {

	@Before
	public void setUp() throws Exception {
		BackendCalls.useBackend();
	}

	@Test
	public void anAddedMemberIsListedForItsResidentOnly() throws Exception {
		BackendCalls.login("13800001001", "123456");
		JkxSignAddFriendsRequest add = new JkxSignAddFriendsRequest();
		add.setID("4"); // relation: 配偶
		add.setNAME("李娜");
		add.setSFCODE("110101198502140023");
		add.setMOBILE("13900000001");
		BackendCalls.Listener l = new BackendCalls.Listener();
		JkxSignResultResponse added = (JkxSignResultResponse) BackendCalls.send(l,
				BackendCalls.net().signAddFriends(l, add), null).data;
		assertNotNull(added.getRESULT()); // the parser hands the new member's ID over as RESULT

		JkxSignFriendsResponse member = find(members(), added.getRESULT());
		assertEquals("李娜", member.getMEMBER_NAME());
		assertEquals("配偶", member.getSALUATION_NAME());
		assertEquals("2", member.getSEX()); // from the ID number, as the request sent no sex

		BackendCalls.login("13800001002", "123456");
		JkxSignFriendsResponseList other = members();
		if (other.getmList() != null) {
			for (JkxSignFriendsResponse m : other.getmList()) {
				assertFalse(m.getID().equals(added.getRESULT()));
			}
		}
	}

	private static JkxSignFriendsResponseList members() throws Exception {
		BackendCalls.Listener l = new BackendCalls.Listener();
		return (JkxSignFriendsResponseList) BackendCalls.send(l,
				BackendCalls.net().getSignFriends(l, new JkxGetFamilyMemberRequest()), null).data;
	}

	private static JkxSignFriendsResponse find(JkxSignFriendsResponseList list, String id) {
		for (JkxSignFriendsResponse m : list.getmList()) {
			if (id.equals(m.getID())) {
				return m;
			}
		}
		throw new AssertionError("member " + id + " not listed");
	}
}
