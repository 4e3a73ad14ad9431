/*
 * Round-trips one account through the app's DataBaseOperate: absent before the insert, read back
 * with its password and finger status after it, changed by an update, while a different user name
 * stays absent.
 */
package com.talbevan.client.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talbevan.client.JkxApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local account record behind fingerprint login: one row per user name, updated in place.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBaseOperateTest {

    @Test
    public void insertQueryAndUpdateByUserName() {
        DataBaseOperate db = JkxApp.getInstance().getDataBaseOperate();
        assertNull(db.queryUser("13800000000"));

        UserInfo user = new UserInfo();
        user.setUserName("13800000000");
        user.setPassword("pw1");
        user.setFingerStatus("0");
        db.insertUser(user);

        UserInfo stored = db.queryUser("13800000000");
        assertEquals("pw1", stored.getPassword());
        assertEquals("0", stored.getFingerStatus());

        stored.setFingerStatus("1");
        // Updates through the object read back rather than the original, then queries again so the
        // new finger status is read from storage.
        db.updateUser(stored);
        assertEquals("1", db.queryUser("13800000000").getFingerStatus());
        assertNull(db.queryUser("13900000000"));
    }
}
