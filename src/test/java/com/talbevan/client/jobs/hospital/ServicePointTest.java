/*
 * Checks the service-point screen with a fixed phone position set through system properties and
 * with location and call permissions granted. The list must show only the area chosen on the home
 * page, with its distance from the phone. A row's telephone button starts a tel: intent, and its
 * route button opens the route activity for that point. The @After method clears the position
 * properties even when the test fails.
 */
package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxPharmacyRouteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Service points (138, no opener in the code) of the area chosen on the home page, by distance from the phone; call one; route to one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ServicePointTest {

    @After
    public void away() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    @Test
    public void listsCallsAndRoutes() throws Exception {
        System.setProperty("baidu.location.lat", "39.91");
        System.setProperty("baidu.location.lng", "116.41");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        // Opening the area home first sets the area the service-point list is filtered by.
        Hospitals.areaHome();
        Activity a = AppRun.open(138, null);
        // 东城区's point only, 1.4 km from the phone
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(List.of("东城区政务服务中心办卡网点", "1.402 km"))
                && !AppRun.texts(a).contains("西城区政务服务中心办卡网点"));
        // The name text's parent is the row holding that point's telephone and route buttons.
        View row = (View) AppRun.find(a.getWindow().getDecorView(), "东城区政务服务中心办卡网点").getParent();
        row.findViewById(R.id.pharmacy_telephone).performClick();
        // No call is placed; Robolectric records the started intent, whose tel: URI is checked.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals("tel:010-65130001", call.getData().toString());
        row.findViewById(R.id.pharmacy_here).performClick();
        // Settle so the route activity has started before next() reads it.
        AppRun.settle();
        Activity route = Hospitals.next(a);
        assertTrue(route instanceof JkxPharmacyRouteActivity);
        assertTrue(AppRun.texts(route).contains("东城区政务服务中心办卡网点"));
    }
}
