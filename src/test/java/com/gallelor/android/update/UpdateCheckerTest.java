/*
 * Runs UpdateChecker against a local HttpServer on a free port. /version.json answers with JSON
 * whose versionCode and downloadUrl come from the served and downloadUrl fields, and /new.apk
 * answers with the three APK bytes. VersionFetcher.URL_PROPERTY points the checker at the server.
 * Each test calls startCheck and idles the main looper, then looks for an offer dialog or a toast;
 * pressing the dialog's positive button starts a download, and the test polls for its outcome.
 */
package com.gallelor.android.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;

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
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * A newer version on the update server is offered in a dialog; the same version is not.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads these fields while the test thread sets
     * them.
     */
    private volatile int served;
    /**
     * With no port, this URL goes to the default HTTP port and not to the test server, so the
     * failure test gets no APK.
     */
    private volatile String downloadUrl = "http://127.0.0.1/a.apk";
    private static final byte[] APK = "apk".getBytes();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; a backlog of 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version.json", exchange -> {
            // Built on each request, so each check sees the versionCode the test set just before
            // it.
            byte[] body = ("{\"versionCode\":" + served + ",\"versionName\":\"2.0\",\"downloadUrl\":\"" + downloadUrl + "\","
                    + "\"message\":\"新版本2.0\"}").getBytes("UTF-8");
            // The declared length is the byte count of the UTF-8 body, not its character count,
            // because the message holds Chinese text.
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.createContext("/new.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            OutputStream out = exchange.getResponseBody();
            out.write(APK);
            out.close();
        });
        server.start();
        // Set after the server starts so that the port it was given can be put into the URL.
        System.setProperty(VersionFetcher.URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/version.json");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(VersionFetcher.URL_PROPERTY);
        // The StrictMode policy that one test enables is static, so it is turned off here to keep
        // it from reaching later tests.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
    }

    @Test
    public void newerVersionIsOfferedAndTheSameVersionIsNot() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateChecker checker = new UpdateChecker(activity);

        // A served versionCode equal to the app's own gives no dialog, only the toast saying the
        // app is up to date.
        served = checker.getVersionCode();
        checker.startCheck();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("当前为最新版本,无需升级", ShadowToast.getTextOfLatestToast());

        // One above the current versionCode is newer, so the dialog shows the server's message.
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
        // Mounted storage lets the download start, so the failure comes from the unreachable URL.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        served = checker.getVersionCode() + 1;
        checker.startCheck();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        long end = System.currentTimeMillis() + 10000;
        // The download runs on another thread; the loop polls every 50 ms for up to 10 s and idles
        // the looper so a posted toast is shown.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("下载更新失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAcceptedVersionIsSavedInTheAppsOwnStorageAndHandedToTheInstaller() throws Exception {
        com.talbevan.client.AppRun.backend(); // the device's one external storage, which FileProvider keeps its roots on
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateChecker checker = new UpdateChecker(activity);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Points the download at the test server's /new.apk.
        downloadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/new.apk";
        // Android 7+ does this for an app targeting SDK 24 or newer, as this one does.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");

        served = checker.getVersionCode() + 1;
        checker.startCheck();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent install = null;
        long end = System.currentTimeMillis() + 10000;
        // Stops at whichever comes first, a started activity or a toast; checking that no toast
        // appeared makes a failed download show up as a clear assertion.
        while (install == null && ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved as iactive.apk in the app's external files directory.
        assertArrayEquals(APK, Files.readAllBytes(new File(activity.getExternalFilesDir(null), "iactive.apk").toPath()));
        InputStream in = activity.getContentResolver().openInputStream(install.getData());
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) read.write(b);
        in.close();
        assertArrayEquals(APK, read.toByteArray());
    }
}
