/*
 * Gets the WebView of an in-app page, then drives it as the page's script or the browser would:
 * calling the registered Android JavaScript interface directly, or invoking the chrome client's
 * file chooser and answering it with a picked file.
 */
package com.talbevan.client.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.talbevan.client.AppRun;
import com.talbevan.client.easechat.ChatActivity;
import com.talbevan.client.uiframe.JkxX5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** In-app web pages (a news article in 266, My → 二级账户 in 213): the page's script opens a doctor chat or the sign organisations (266); a page takes a picture upload. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static WebView web(Activity a) {
        return AppRun.first(a.getWindow().getDecorView(), WebView.class);
    }

    @Test
    public void scriptOpensADoctorChatAndTheSignOrganisations() throws Exception {
        // The property lists ids that include 7201, the doctor the script asks to consult below.
        System.setProperty("hyphenate.users", "1001,1003,7201,7202,7203");
        Activity a = Messages.article("疾病预防", "高血压患者的饮食建议");
        // The interface registered under the name Android is fetched from the shadow, and its
        // methods are called as the page's script would.
        JkxX5WebView.JSInterface js = (JkxX5WebView.JSInterface) shadowOf(web(a)).getJavascriptInterface("Android");
        js.consultDoctor("7201", "徐勇");
        AppRun.settle();
        Activity chat = AppRun.follow(a);
        assertEquals(ChatActivity.class, chat.getClass());
        assertTrue(AppRun.texts(chat).contains("徐勇"));
        // The chat is closed before the second script call, whose result is then read from the
        // article activity a.
        chat.finish();
        AppRun.current();
        js.goSignOrgList();
        AppRun.settle();
        assertTrue(AppRun.texts(a).contains("全部社区"));
    }

    @Test
    public void pageUploadsAPictureFromTheAlbum() throws Exception {
        Activity a = Messages.secondAccount();
        assertTrue(shadowOf(web(a)).getLastLoadedUrl().endsWith("/page/secondaccounts/0"));
        // A one-slot array lets the lambda store the chosen URIs, since a captured local must be
        // effectively final.
        final Uri[][] chosen = new Uri[1][];
        shadowOf(web(a)).getWebChromeClient().onShowFileChooser(web(a), v -> chosen[0] = v, null);
        AppRun.settle();
        AppRun.clickItem(AppRun.dialog().getWindow().getDecorView(), "从相册选择");
        // The album choice must start a pick intent for a result; the test answers it with
        // RESULT_OK and a temp file's URI.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = File.createTempFile("report", ".png");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The callback must receive that file's URI as its first entry.
        assertEquals(Uri.fromFile(picture), chosen[0][0]);
    }
}
