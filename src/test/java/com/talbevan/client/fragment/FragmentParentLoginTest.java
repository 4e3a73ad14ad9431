/*
 * Drives FragmentParent's login check through shared JkxApp state: the session id on the app's
 * user record and a boolean in the xmpp_login_config preferences, which the test writes directly.
 * Page is a minimal subclass with empty callbacks, enough to construct a FragmentParent. A second
 * test checks that showError surfaces its text as a toast.
 */
package com.talbevan.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rsp.obj.JkxResponseBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Pages decide "logged in" from the session id plus the login flag that the login reply sets,
 * and report errors through showError.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentParentLoginTest {

    public static class Page extends FragmentParent {
        @Override
        protected void onLoadData(int flag, JkxResponseBase data) {
        }

        @Override
        protected void onCancel2(int flag) {
        }

        @Override
        protected void onNetError(int flag, String error) {
        }

        @Override
        protected void onLoadObject(int flag, Object data) {
        }
    }

    @Test
    public void loggedInNeedsSessionAndFlag() {
        JkxApp app = JkxApp.getInstance();
        // Clears the stored person first, so with the flag already true the check fails for want
        // of a session id alone.
        app.exitPersonInfo();
        setFlag(app, true);
        Page page = new Page();
        assertFalse("no session", page.isLoginRunning());
        assertFalse(app.getIsLogin());

        UserInfo user = app.getJkxUserInfo();
        // With a session id and the flag both set, the page and the app both report logged in.
        user.sessionId = "S1";
        assertTrue(page.isLoginRunning());
        assertTrue(app.getIsLogin());

        // Turning the flag off while the session id stays set makes both checks false again.
        setFlag(app, false);
        assertFalse("logged out", page.isLoginRunning());
        assertFalse(app.getIsLogin());
    }

    @Test
    public void showErrorShowsTheText() {
        new Page().showError("网络异常");
        // Runs whatever showError queued on the main looper before the latest toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    private static void setFlag(JkxApp app, boolean running) {
        // commit writes synchronously, so the very next check already sees the new value.
        app.getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE).edit()
                .putBoolean("isLoingRunning", running).commit();
    }
}
