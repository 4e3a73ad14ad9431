/*
 * Builds one known frame, 287, and checks that the factory returns the matching view type with its
 * content view ready and the given callback stored on it. An id the factory does not know must
 * yield null, not a view or an exception.
 */
package com.talbevan.client.uiframe;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Screens get their view from the one factory by frame id; the view reports to the callback it
 * was built with.
 */
@RunWith(RobolectricTestRunner.class)
public class UiFrameManagerTest {

    @Test
    public void frameIdGivesItsViewWiredToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme goes on before createFrame, so the view is inflated with it.
        activity.setTheme(R.style.AppTheme);
        EventCallback callback = new EventCallback() {
            @Override
            public void onCallback(int event, Object object) {
            }
        };
        UiFrameManager factory = JkxApp.getInstance().getJkxUiFrameManager();
        JkxBaseView view = factory.createFrame(287, activity, callback);
        assertTrue(view instanceof TransitionPage);
        assertNotNull(view.getJkxView());
        assertSame(callback, view.mEventCallBack);
        assertNull("unknown id", factory.createFrame(-1, activity, callback));
    }
}
