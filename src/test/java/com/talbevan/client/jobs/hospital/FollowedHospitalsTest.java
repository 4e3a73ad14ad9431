/*
 * Signs in and opens the hospital picker by key 14, then taps a hospital and 加入收藏. It checks that
 * the followed list (67) shows the hospital with its distance, opens it from there and unfollows
 * it. Opening 67 again must no longer list it.
 */
package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Follow a hospital on 22, see it among my followed hospitals (67), open it, unfollow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class FollowedHospitalsTest {

    @Test
    public void followedHospitalIsListedUntilUnfollowed() throws Exception {
        AppRun.login("13800001002");
        Activity a = Hospitals.tap(Hospitals.row(AppRun.open(14, null), "市眼科医院"), "加入收藏");
        assertEquals("收藏成功 ！", ShadowToast.getTextOfLatestToast());
        Activity list = AppRun.open(67, null);
        // its distance from where the phone is (the location stand-in's default point)
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("668.306km"));
        a = Hospitals.row(list, "市眼科医院");
        assertTrue(AppRun.texts(a).containsAll(java.util.List.of("预约挂号", "市眼科医院", "取消收藏")));
        AppRun.click(a, "取消收藏");
        assertEquals("取消成功！", ShadowToast.getTextOfLatestToast());
        // Opens 67 anew rather than reusing list, so the result reflects the list built after
        // unfollowing.
        assertFalse(AppRun.texts(AppRun.open(67, null)).contains("市眼科医院"));
    }
}
