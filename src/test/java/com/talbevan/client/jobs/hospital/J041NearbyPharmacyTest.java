package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J041: Home → 77 nearby pharmacies searched around my position; the map stand-in holds no places, so none are found. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class J041NearbyPharmacyTest {

    @Test
    public void searchesAroundMyPosition() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = Hospitals.areaHome();
        ShadowToast.reset();
        AppRun.click(main, "附近药店");
        Activity a = Hospitals.next(main);
        AppRun.later(2000);
        assertTrue(AppRun.texts(a).contains("附近药店"));
        assertEquals("未获取到相关信息", ShadowToast.getTextOfLatestToast());
    }
}
