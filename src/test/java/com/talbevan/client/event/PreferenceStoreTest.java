/*
 * Wraps a LoginInfo in an AppState under AppState.KEY_LOGIN, saves it through the PreferenceStore
 * singleton and loads it back by the same key, checking that all five fields survive.
 */
package com.talbevan.client.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The saved login survives a round trip through the preference store, which the silent same-day
 * login reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void loginRoundTrip() {
        LoginInfo info = new LoginInfo();
        info.setUserName("13800000000");
        info.setPassword("secret1");
        info.setFinger("1");
        info.setRemember(true);
        info.setLoginTime("2024-05-01");
        AppState state = new AppState();
        // The key goes in the string value and the LoginInfo in the object value; loadItem takes
        // only the key and returns Object, hence the cast below.
        state.setStringValue(AppState.KEY_LOGIN);
        state.setObjectValue(info);
        PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        store.saveItem(state);

        LoginInfo loaded = (LoginInfo) store.loadItem(AppState.KEY_LOGIN);
        assertEquals("13800000000", loaded.getUserName());
        assertEquals("secret1", loaded.getPassword());
        assertEquals("1", loaded.getFinger());
        assertTrue(loaded.isRemember());
        assertEquals("2024-05-01", loaded.getLoginTime());
    }
}
