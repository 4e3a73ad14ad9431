/*
 * Checks that the nearby-pharmacy screen, opened from the area home with location permissions
 * granted and a fixed position supplied through system properties, lists its pharmacies nearest
 * first. The position properties are set before the screen opens. They are cleared in a finally
 * block so later tests in the same JVM do not inherit them.
 */
package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Home → 77 nearby pharmacies searched around my position: the pharmacies near it, nearest first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class NearbyPharmacyTest {

    @Test
    public void listsPharmaciesNearestFirst() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("baidu.location.lat", "39.9250");
        System.setProperty("baidu.location.lng", "116.4160");
        try {
            Activity main = Hospitals.areaHome();
            AppRun.click(main, "附近药店");
            Activity a = Hospitals.next(main);
            // Lets 2000 ms of app time pass so the position lookup and the list it fills are done
            // before the rows are read.
            AppRun.later(2000);
            assertTrue(AppRun.texts(a).contains("附近药店"));
            ViewGroup list = a.findViewById(R.id.nearby_pharmacy_list);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.pharmacy_name);
                // Children without a pharmacy_name view are skipped, so only pharmacy names enter
                // the compared list.
                if (name != null) {
                    names.add(name.getText().toString());
                }
            }
            // List equality compares element by element, so this checks the distance order and not
            // only which pharmacies appear.
            assertEquals(List.of("康宁大药房(东四店)", "仁和堂药店(王府井店)", "安康药房(和平里店)", "济民大药房(人民路店)",
                    "百草堂药店(孟山路店)"), names);
        } finally {
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
        }
    }
}
