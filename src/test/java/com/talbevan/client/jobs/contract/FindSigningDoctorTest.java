/*
 * Drives the doctor tab from the institution list of a chosen area, through keyword search, an
 * institution's teams and a team's doctors, to a doctor's profile, checking the shown texts at
 * each step. Both tests start from Rows helpers that launch the app and pick the area on the area
 * picker. The second test uses Rows.institution to land directly on the teams page and open the
 * institution's detail.
 */
package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.clickItem;
import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The doctor page (87) searched by keyword → institution's teams (142) → team's doctors (83) → profile (84). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FindSigningDoctorTest {

    @Test
    public void findsInstitutionTeamDoctorAndProfile() throws Exception {
        Activity a = Rows.institutionsTab();
        // Call and location permissions are granted on the shadow application before the call and
        // map buttons below are clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the institutions of the area chosen (北京), not those of where the phone is (安徽)
        assertTrue(texts(a).toString(), texts(a).contains("海淀区社区卫生服务中心") && !texts(a).contains("相山区社区卫生服务中心"));
        // The search keeps only institutions whose names match the keyword, so the West district
        // centre shows and the East one does not.
        AppRun.type(a.getWindow().getDecorView(), R.id.et_key_word, "西城");
        AppRun.click(a, "搜索");
        assertTrue(texts(a).contains("西城区社区卫生服务中心"));
        assertFalse(texts(a).contains("东城区社区卫生服务中心"));

        // The second search replaces the keyword typed above. The East centre's row must be listed
        // for clickItem to find it, and follow then moves to the screen that click started.
        AppRun.type(a.getWindow().getDecorView(), R.id.et_key_word, "东城");
        AppRun.click(a, "搜索");
        clickItem(a.getWindow().getDecorView(), "东城区社区卫生服务中心");
        a = AppRun.follow(a);
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("家庭医生团队1", "家庭医生团队5")));

        a.findViewById(R.id.phone_call).performClick();
        // getNextStartedActivity returns the intent the call button started, and its data string
        // must be the tel: URI of the institution's number.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals("tel:13800000100", call.getDataString());
        a.findViewById(R.id.look_map).performClick();
        // settle runs pending work before the map intent is read. Its bundle "loc" carries a Map
        // under "Shop_LatLng" whose "MapEndName" must be the institution's name.
        AppRun.settle();
        assertEquals("东城区社区卫生服务中心", ((java.util.Map<?, ?>) shadowOf(a).getNextStartedActivity()
                .getBundleExtra("loc").getSerializable("Shop_LatLng")).get("MapEndName"));

        clickItem(a.getWindow().getDecorView(), "家庭医生团队1");
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("徐勇", "何杰")));
        clickItem(a.getWindow().getDecorView(), "徐勇");
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("医生详情", "徐勇", "男", "主任医师", "服务周到，随访及时。")));
        // 徐勇's 91% satisfaction: 4.5 of the bar's 5 stars, the bar after the video price
        android.view.View price = a.findViewById(R.id.video_price);
        // The lookup relies on layout order: indexOfChild(price) + 1 finds the bar only while it
        // directly follows the price view in the same parent. The delta 0f demands the exact
        // rating.
        android.view.ViewGroup page = (android.view.ViewGroup) price.getParent();
        assertEquals(4.5f, ((android.widget.RatingBar) page.getChildAt(page.indexOfChild(price) + 1)).getRating(), 0f);
    }

    @Test
    public void teamListOpensInstitutionDetail() throws Exception {
        // Rows.institution leaves the app on the East centre's teams page, where look_base_detail
        // opens the community detail with its address.
        Activity a = Rows.institution();
        a.findViewById(R.id.look_base_detail).performClick();
        AppRun.settle();
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("社区详情", "地址:北京市东城区健康路1号")));
    }
}
