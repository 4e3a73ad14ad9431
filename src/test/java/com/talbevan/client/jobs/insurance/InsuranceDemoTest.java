/*
 * Signs in, opens page 218 with no bundle, checks that both image views are on screen and that the
 * open image has a drawable, then clicks close and looks for the sign records title.
 */
package com.talbevan.client.jobs.insurance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The insurance page (218, no opener) shows its two images; closing it opens my sign records (199). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class InsuranceDemoTest {

    @Test
    public void closeOpensTheSignRecords() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(218, null);
        assertTrue(a.findViewById(R.id.open).isShown() && a.findViewById(R.id.close).isShown());
        assertTrue(((android.widget.ImageView) a.findViewById(R.id.open)).getDrawable() != null);
        a.findViewById(R.id.close).performClick();
        // Settling lets the click's follow-up work finish, so the next screen's texts are present
        // when they are read.
        AppRun.settle();
        assertTrue(AppRun.texts(a).contains("签约成员记录"));
    }
}
