/*
 * Builds the bundle page 261 is opened with by hand, a title and a URL, opens the page with it and
 * checks the title text and the URL loaded in its web view.
 */
package com.talbevan.client.jobs.messages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The questionnaire page (261) shows the questionnaire it is given. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    @Test
    public void showsTheQuestionnaire() throws Exception {
        String host = AppRun.backend().replaceAll("(http://[^/]+).*", "$1");
        Bundle b = new Bundle();
        b.putString("title", "问卷调查");
        b.putString("url", host + "/page/questionnaire/110101");
        Activity a = AppRun.open(261, b);
        assertTrue(AppRun.texts(a).contains("问卷调查"));
        assertTrue(shadowOf(AppRun.first(a.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl()
                .endsWith("/page/questionnaire/110101"));
    }
}
