/*
 * Covers the health archive, visit-record upload and the health-index screens. The archive test
 * checks that the web views' loaded URLs carry the resident's ID and a page type that changes per
 * tab. The upload test fakes the media store with one camera photo and fills the form. It checks
 * that a one-character description is refused, adds the photo through the album picker and expects
 * the new record in the diary after upload. The index test opens the index screen directly and
 * follows a reading to its history.
 */
package com.talbevan.client.jobs.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Health archive (68 and its tabs), visit-record upload (177, 69) and health indexes (38, 41). */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

    /** The pages the web views under v loaded. */
    private static String urls(View v) {
        // Takes this view's last URL when it is a web view, then recurses into each child. The
        // result is every web view's URL in the tree, each followed by a space; an empty string
        // means none was found.
        String out = v instanceof WebView ? shadowOf((WebView) v).getLastLoadedUrl() + " " : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out += urls(((ViewGroup) v).getChildAt(i));
        }
        return out;
    }

    @Test
    public void archiveAndEmrPages() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "就医档案");
        Activity a = AppRun.follow(main);
        // The archive screen must name the signed-in resident.
        assertNotNull(AppRun.find(Records.root(a), "王伟"));
        // the archive is asked for with the resident's ID number (type 2: the archive page)
        assertTrue(urls(Records.root(a)), urls(Records.root(a)).contains("/page/healthpages/archive?type=2&source=app&SFCODE=110101198001011013"));
        AppRun.click(a, "电子病历");
        // The EMR tab must load a page with type 3 and the same ID; all web views in the tree are
        // searched, so the archive page may still be attached.
        assertTrue(urls(Records.root(a)), urls(Records.root(a)).contains("/page/healthpages/emr?type=3&source=app&SFCODE=110101198001011013"));
    }

    @Test
    public void uploadVisitRecord() throws Exception {
        // External-storage reading is granted so the album can query the faked media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the phone's pictures as the media store lists them: one, in the camera folder
        AppRun.provide("media", new String[] {"_id", "_data", "bucket_display_name"},
                new Object[] {"1", new File(Environment.getExternalStorageDirectory(), "DCIM/visit.jpg").getPath(), "Camera"});
        Activity a = Records.hub();
        AppRun.click(a, "个人档案");
        AppRun.click(a, "添加记录");
        // The hospital and department pickers open from their more buttons, and settle lets each
        // list appear before its item is chosen.
        a.findViewById(R.id.IV_HospitalMore).performClick();
        AppRun.settle();
        AppRun.clickItem(Records.root(a), "市中医院");
        a.findViewById(R.id.IV_SectionMore).performClick();
        AppRun.settle();
        AppRun.clickItem(Records.root(a), "内科");
        AppRun.type(Records.root(a), R.id.ET_name, "复诊");
        AppRun.type(Records.root(a), R.id.ET_content, "好");
        AppRun.click(a, "上传");
        assertEquals("请输入文字描述", ShadowToast.getTextOfLatestToast());
        AppRun.type(Records.root(a), R.id.ET_content, "血压控制良好，继续服药");
        // a photo from the album (70); the form comes back as it was typed
        GridView photos = a.findViewById(R.id.noScrollgridview);
        // The grid's first cell opens the album; once one photo is chosen, the grid holds that
        // photo and one more cell, hence the count of 2 below.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        AppRun.settle();
        AppRun.click(a, "OFF");
        AppRun.click(a, "完成(1/3)");
        assertEquals(2, photos.getCount());
        // Coming back from the album must keep everything typed and picked before it.
        assertTrue(AppRun.texts(a).containsAll(List.of("复诊", "血压控制良好，继续服药", "市中医院", "内科")));
        AppRun.click(a, "上传");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppRun.find(Records.root(a), "健康日记"));
        assertNotNull(AppRun.find(Records.root(a), "内科"));
    }

    /** Screen 7, which opens 38, has no opener; the test starts at 38. */
    @Test
    public void indexesAndHistory() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(38, null);
        // The fasting-glucose row shows its normal range and an up arrow for a reading above it,
        // e.g. 6.3 is over the 6.1 limit.
        assertNotNull(AppRun.find(Records.root(a), "空腹血糖 (3.9 ~ 6.1)  ↑"));
        AppRun.clickItem(Records.root(a), "6.3");
        assertNotNull(AppRun.find(Records.root(a), "历史记录"));
        assertNotNull(AppRun.find(Records.root(a), "5.6 ↓"));
    }
}
