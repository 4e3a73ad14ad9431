package com.talbevan.client;

import static org.junit.Assert.assertTrue;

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
}
