/*
 * Grants location permissions and opens 市中医院 from the home's 就医 entry. One test also grants the
 * call permission and checks the details, that the phone icon starts ACTION_CALL with the tel:
 * number, and that 查看 reaches the route screen and 返回 comes back. It then checks the details page
 * and, through at, distances for a far and a near position. The other test stops the backend
 * before opening details and checks that tapping the entries leaves the page in place.
 */
package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.activity.JkxPharmacyRouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A hospital (163 → 164 → 183): its details and distance from a position, the dialler and the route to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HospitalTest {

    @Test
    public void showsDetailsCallsAndRoutes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        Activity a = Hospitals.row(Hospitals.fromHome(R.id.rh_gh), "市中医院");
        assertTrue(AppRun.texts(a).containsAll(List.of("科室列表", "市中医院", "满意度：4.8", "北京市东城区健康路2号")));
        // tap is used because the phone icon is found by id, not by shown text.
        AppRun.tap(a.findViewById(R.id.phone_call));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-65120002", call.getData().toString());
        AppRun.click(a, "查看");
        AppRun.later(2000);
        Activity route = Hospitals.next(a);
        assertTrue(route instanceof JkxPharmacyRouteActivity);
        assertTrue(AppRun.texts(route).containsAll(List.of("市中医院", "驾车", "公交", "步行")));
        AppRun.click(route, "返回");
        // After 返回, current is the hospital screen again, and 详情 opens its details.
        a = Hospitals.tap(AppRun.current(), "详情");
        assertTrue(AppRun.texts(a).containsAll(List.of("市中医院", "二级甲等", "特色：内科、外科、儿科")));
        // 183 as 164 opens it, with a position: 市眼科医院's distance from there, as the hospital list shows metres
        List<String> far = AppRun.texts(at(a, "116.41", "39.91"));
        // The two positions give a far and a near case, so the distance is checked both in km and
        // in m.
        assertTrue(far.toString(), far.containsAll(List.of("市眼科医院", "7.01km")));
        assertTrue(AppRun.texts(at(a, "116.46", "39.955")).contains("556m"));
    }

    /** 183 while its detail has not come (the server does not answer): its entries do nothing yet, instead of crashing. */
    @Test
    public void entriesWaitForTheDetail() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity a = Hospitals.row(Hospitals.fromHome(R.id.rh_gh), "市中医院");
        // With the backend stopped before 详情, the detail request gets no answer and the page has
        // no data when its entries are tapped.
        backend.Backend.stop();
        a = Hospitals.tap(a, "详情");
        AppRun.click(a, "医院简介");
        AppRun.click(a, "院外导航");
        // later(2000) lets delayed work from those taps run before the page's texts are read.
        AppRun.later(2000);
        assertTrue(AppRun.texts(a).containsAll(List.of("医院简介", "院外导航")));
    }

    /**
     * Goes back, then puts fragment 183 for hospital 2007 on the same screen with the given
     * longitude and latitude, and settles. Arguments are longitude first, then latitude.
     */
    private static Activity at(Activity a, String longitude, String latitude) {
        AppRun.click(a, "返回");
        Bundle b = new Bundle();
        b.putString("ID", "2007");
        b.putString("LONGITUDE", longitude);
        b.putString("LATITUDE", latitude);
        ((JkxContentActivity) a).replaceFragment(183, b);
        AppRun.settle();
        return a;
    }
}
