/*
 * Checks two parts of LoadingUtil under Robolectric. Binding a title view to a handler must send
 * the load message exactly once after the view is laid out. The static loading dialog must refuse
 * a second show while one is up, and allow one again after dismiss.
 */
package com.talbevan.client.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's first load is triggered by the 9000 message its title view sends once it is shown,
 * and one shared loading dialog covers each request.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingUtilTest {

    @Test
    public void boundViewSendsLoadDataOnceShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView title = new TextView(activity);
        // The view is attached before binding, so there is a layout pass for the bind to wait on.
        activity.setContentView(title);
        final List<Integer> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(msg.what);
            }
        };
        LoadingUtil.bind(title, handler);
        // Runs the queued main-looper work; exactly one message must arrive, and it must be
        // LOAD_DATA.
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
        assertEquals(LoadingUtil.LOAD_DATA, (int) received.get(0));
    }

    @Test
    public void oneDialogAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app's theme is set before the dialog is built from this activity.
        activity.setTheme(R.style.AppTheme);
        // The dialog state is static and may be left over from another test, so it is cleared
        // first.
        LoadingUtil.dismiss();
        assertTrue(LoadingUtil.canShow(activity));
        LoadingUtil.show(activity);
        assertTrue(LoadingUtil.isShowing());
        // While the dialog shows, canShow is false; after dismiss it turns true again.
        assertFalse("a second dialog is not stacked", LoadingUtil.canShow(activity));
        LoadingUtil.dismiss();
        assertFalse(LoadingUtil.isShowing());
        assertTrue(LoadingUtil.canShow(activity));
    }
}
