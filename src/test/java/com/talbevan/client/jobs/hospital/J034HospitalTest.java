package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxPharmacyRouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** J034: a hospital (163 → 164 → 183): its details, the dialler and the route to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class J034HospitalTest {

    @Test
    public void showsDetailsCallsAndRoutes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        Activity a = Hospitals.row(Hospitals.fromHome(R.id.rh_gh), "市中医院");
        assertTrue(AppRun.texts(a).containsAll(List.of("科室列表", "市中医院", "满意度：4.8", "北京市东城区健康路2号")));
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
        a = Hospitals.tap(AppRun.current(), "详情");
        assertTrue(AppRun.texts(a).containsAll(List.of("市中医院", "二级甲等", "特色：内科、外科、儿科")));
    }
}
