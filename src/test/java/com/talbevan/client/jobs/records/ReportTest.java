/*
 * Drives the report screens under Robolectric and checks what they show. An examination report and
 * a lab report are opened from their lists by name and department. A health web page must load a
 * URL carrying the chosen family member's id and name, and reload it when the member changes. A
 * report download link that the page follows must leave the app as a view intent.
 */
package com.talbevan.client.jobs.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.talbevan.client.AppRun;
import com.talbevan.client.jobs.purchase.Purchases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Check/test reports (302 from the Zhangjiakou home's 检查检验, 297) and the partner health page (245). */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void examinationAndLabReports() throws Exception {
        Activity a = Purchases.zhangjiakou("检查检验");
        // Opens the row whose text is the exam name over its department, then checks the report's
        // heading and finding on the detail screen.
        Records.row(Records.root(a), "胸部X线\n放射科");
        assertNotNull(AppRun.find(Records.root(a), "样例诊疗中心检查报告单"));
        assertNotNull(AppRun.find(Records.root(a), "胸部X线未见明显异常"));
        AppRun.click(a, "返回");
        // Back on the list, this tab switches to lab reports, which are opened the same way.
        AppRun.click(a, "检验");
        Records.row(Records.root(a), "血常规\n检验科");
        assertNotNull(AppRun.find(Records.root(a), "检验单编号：JY2024060100731"));
        assertNotNull(AppRun.find(Records.root(a), "白细胞计数"));
    }

    /** 245 has no opener; the test starts at it, with its partner host pointed at the stand-in. */
    @Test
    public void partnerPageForChosenPatient() throws Exception {
        // Set before the screen opens so its page URL points at the test backend's host; the regex
        // cuts from the API path to the end, keeping only scheme, host and port.
        System.setProperty("jkx.h5.url", AppRun.backend().replaceAll("/jmjkopenapi.*", "") + "/page/h5/link?target=homex");
        AppRun.login("13800001001");
        Activity a = AppRun.open(245, null);
        WebView web = Records.shown(Records.root(a), WebView.class);
        // Decoded first because the query carries the member's name percent-encoded.
        assertTrue(Uri.decode(shadowOf(web).getLastLoadedUrl()).contains("patientid=110101198001011013&name=王伟"));
        AppRun.click(a, "切换");
        AppRun.clickItem(Records.root(a), "王建国");
        assertTrue(Uri.decode(shadowOf(web).getLastLoadedUrl()).contains("patientid=110101195502061015&name=王建国"));
        // a report download link goes to the browser
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/h5?op=H5DownloadReport&id=8");
        // Runs queued main-thread work so the started activity is recorded before it is read.
        AppRun.settle();
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/h5?op=H5DownloadReport&id=8", browser.getDataString());
    }
}
