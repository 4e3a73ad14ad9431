/*
 * Robolectric tests of the app update and the guide. updateOffer fakes an installed build older
 * than the backend's by setting the package's versionCode to 0. It then starts from the launcher,
 * accepts the first popup and returns the update offer popup. Robolectric does not run the
 * services the app starts, so the tests build DownloadService themselves, from the captured Intent
 * or one of their own. Before that they point the public storage directory at external storage,
 * and the file lands in its Downloads folder as HealthGo.apk. Tamper checks are read from the
 * latest toast.
 */
package com.talbevan.client.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.PopupWindow;

import com.talbevan.client.AppRun;
import com.talbevan.client.activity.JkxLanuachActivity;
import com.talbevan.client.event.AppState;
import com.talbevan.client.event.BannerInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Update the app; the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** An installed build older than the backend's latest, started from its launcher up to the update offer. */
    private static PopupWindow updateOffer() throws Exception {
        AppRun.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With versionCode 0, any version the backend reports is newer, so the offer is shown.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.talbevan.client").versionCode = 0;
        Activity a = AppRun.follow(AppRun.start(JkxLanuachActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JkxLanuachActivity.class)));
        // The waits let the launcher's delayed steps run: first the popup to agree to, then the
        // update offer.
        AppRun.later(1500);
        AppRun.click(AppRun.popup().getContentView(), "同意");
        AppRun.later(1500);
        return AppRun.popup();
    }

    /** 立即下载 (after the permission hint) downloads HealthGo.apk in the background, checks it, opens the installer. */
    @Test
    public void downloadsAndInstallsTheUpdate() throws Exception {
        PopupWindow offer = updateOffer();
        assertTrue(AppRun.texts(offer.getContentView()).contains("1. 修复已知问题\n2. 优化使用体验"));
        // The first 立即下载 only shows a permission hint, closed with 知道了; the second starts the
        // download.
        AppRun.click(offer.getContentView(), "立即下载");
        AppRun.click(AppRun.popup().getContentView(), "知道了");
        AppRun.click(offer.getContentView(), "立即下载");
        assertEquals("正在后台下载", ShadowToast.getTextOfLatestToast());
        // Storage is marked mounted and the public directory set before the service runs, since it
        // writes into Downloads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        AppRun.later(500);
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "HealthGo.apk");
        assertEquals("HealthGo release package (stand-in)", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // After the check passes, the installer is opened with the package MIME type.
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The latest toast is still the download notice, so no tamper warning was shown.
        assertEquals("正在后台下载", ShadowToast.getTextOfLatestToast());
    }

    /** A package whose SHA-1 begins with 0 matches its 40-digit value; another value warns. */
    @Test
    public void checksShaWithLeadingZero() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Nothing has made the Downloads folder here, so it is created before the file is written.
        dir.mkdirs();
        Files.write(new File(dir, "HealthGo.apk").toPath(), "HealthGo release package 16".getBytes("UTF-8"));
        DownloadService service = Robolectric.buildService(DownloadService.class).get();
        service.apkVerifyWithSHA(RuntimeEnvironment.getApplication(), "0229c244a182d9dde3be9f062111bf1209febd98");
        // No toast means the check accepted the value, which begins with 0; a different value
        // gives the tamper warning.
        assertNull(ShadowToast.getTextOfLatestToast());
        service.apkVerifyWithSHA(RuntimeEnvironment.getApplication(), "f220acc3f711ff4381d82358202e9984e1e25b99");
        assertEquals("安装包可能被篡改,请谨慎安装", ShadowToast.getTextOfLatestToast());
    }

    /** A download whose SHA-1 is not the one the update check gave warns and opens no installer. */
    @Test
    public void doesNotInstallADownloadThatFailsTheCheck() throws Exception {
        // The download address is the backend address cut at its first /jmjk, with
        // /files/HealthGo.apk added.
        String url = AppRun.backend().replaceAll("/jmjk.*", "") + "/files/HealthGo.apk";
        // The value the download is checked against is saved as a BannerInfo under
        // key_banner_image before the service starts.
        BannerInfo banner = new BannerInfo();
        banner.setSha1Value("0229c244a182d9dde3be9f062111bf1209febd98");
        AppState state = new AppState();
        state.setStringValue("key_banner_image");
        state.setObjectValue(banner);
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).saveItem(state);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Robolectric.buildService(DownloadService.class, new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("Url", url)).create().startCommand(0, 1);
        AppRun.later(500);
        assertEquals("安装包可能被篡改,请谨慎安装", ShadowToast.getTextOfLatestToast());
        // No installer Intent follows a failed check.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** 暂不更新 goes on to the guide without downloading. */
    @Test
    public void laterSkipsTheUpdate() throws Exception {
        PopupWindow offer = updateOffer();
        AppRun.click(offer.getContentView(), "暂不更新");
        // 暂不更新 starts no download service, and the offer's own activity goes on to the guide.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(AppRun.texts((Activity) offer.getContentView().getContext()).contains("预约挂号"));
    }

    /** My → 设置与帮助 (198) → 功能介绍 shows the guide pages; 立即体验 on the last returns to 198. */
    @Test
    public void showsGuideFromHelp() throws Exception {
        Activity a = Accounts.open(AppRun.main(), "设置");
        AppRun.click(a, "功能介绍");
        assertTrue(AppRun.texts(a).contains("预约挂号"));
        // 立即体验 is on the last guide page, so the pager is swiped to its end first.
        AppRun.swipeToEnd(a.getWindow().getDecorView());
        AppRun.click(a, "立即体验");
        assertTrue(AppRun.texts(a).contains("设置与帮助"));
    }
}
