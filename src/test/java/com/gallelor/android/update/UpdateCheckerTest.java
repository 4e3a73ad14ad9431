package com.gallelor.android.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import com.gallelor.android.net.VersionFetcher;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * A newer version on the update server is offered in a dialog; the same version is not.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private HttpServer server;
    private volatile int served;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version.json", exchange -> {
            byte[] body = ("{\"versionCode\":" + served + ",\"versionName\":\"2.0\",\"downloadUrl\":\"http://127.0.0.1/a.apk\","
                    + "\"message\":\"新版本2.0\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        System.setProperty(VersionFetcher.URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/version.json");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(VersionFetcher.URL_PROPERTY);
    }

    @Test
    public void newerVersionIsOfferedAndTheSameVersionIsNot() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateChecker checker = new UpdateChecker(activity);

        served = checker.getVersionCode();
        checker.startCheck();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("当前为最新版本,无需升级", ShadowToast.getTextOfLatestToast());

        served = checker.getVersionCode() + 1;
        checker.startCheck();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本2.0", shadowOf(offer).getMessage());
    }

    @Test
    public void aFailedDownloadOfTheOfferedVersionIsToldToTheUser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateChecker checker = new UpdateChecker(activity);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        served = checker.getVersionCode() + 1;
        checker.startCheck();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("下载更新失败", ShadowToast.getTextOfLatestToast());
    }
}
