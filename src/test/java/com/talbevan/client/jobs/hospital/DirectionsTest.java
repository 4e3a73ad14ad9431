/*
 * Grants location permission, opens 市中医院 from the home's 就医 entry and taps 查看 to reach the route
 * screen. Its step popup must start with transit, then walking, then driving as each mode is
 * chosen. 返回 must bring back the hospital screen.
 */
package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The route from my position to a hospital (164 → JkxPharmacyRouteActivity) by transit, walking or driving; back returns. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class DirectionsTest {

    /**
     * Opens the route-details popup and joins its texts with |, so the plan's summary comes first.
     */
    private static String steps(Activity route) {
        AppRun.click(route, "路线详情");
        return String.join("|", AppRun.texts(AppRun.popup().getContentView()));
    }

    @Test
    public void plansEachWayFromMyPosition() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity a = Hospitals.row(Hospitals.fromHome(R.id.rh_gh), "市中医院");
        AppRun.click(a, "查看");
        // Each later(2000) lets 2 s of delayed work run, so the route screen and then its default
        // plan are ready before they are read.
        AppRun.later(2000);
        Activity route = Hospitals.next(a);
        AppRun.later(2000);
        // steps runs twice here; the first call's result serves only as the failure message.
        assertTrue(steps(route), steps(route).startsWith("乘车约"));
        AppRun.click(route, "步行");
        assertTrue(steps(route).startsWith("步行约"));
        AppRun.click(route, "驾车");
        assertTrue(steps(route).startsWith("驾车约"));
        AppRun.click(route, "返回");
        // assertEquals on activities checks that the same instance is on top again.
        assertEquals(a, AppRun.current());
    }
}
