package com.talbevan.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.net.NetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J001/J004: the app starts from its launcher to the main tabs, and the My tab signs a resident in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsAndSignsInFromTheMyTab() throws Exception {
        assertTrue(AppRun.texts(new AppStart().launch()).contains("王伟"));
    }

    /** J001: started again the same day (a new process), the app skips popup and guide and signs in silently. */
    @Test
    public void sameDayRestartSignsInSilently() throws Exception {
        new AppStart().launch();
        JkxApp.getInstance().exitPersonInfo();
        NetManager.sessionId = null;
        Activity main = AppStart.toMain();
        AppRun.click(main, "我的");
        assertTrue(AppRun.texts(main).contains("王伟"));
        assertEquals(1, AppRun.texts(main).stream().filter("王伟"::equals).count());
    }
}
