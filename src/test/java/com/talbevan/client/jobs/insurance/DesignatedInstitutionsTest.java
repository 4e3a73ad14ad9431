package com.talbevan.client.jobs.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxPharmacyRouteActivity;
import com.talbevan.client.jobs.hospital.Hospitals;
import com.talbevan.client.view.DragListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;

/** My → 141 designated medical institutions near me, by distance from where the phone is, page by page, and the route to one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class DesignatedInstitutionsTest {

    @After
    public void away() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        System.clearProperty("baidu.location.addr");
    }

    @Test
    public void listsInstitutionsAndRoutesToOne() throws Exception {
        System.setProperty("baidu.location.lat", "39.91");
        System.setProperty("baidu.location.lng", "116.41");
        System.setProperty("baidu.location.addr", "北京市东城区健康路2号");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = AppRun.home();
        AppRun.click(main, "我的");
        main.findViewById(R.id.rh_myspace_text9).performClick();
        AppRun.settle();
        Activity a = Hospitals.next(main);
        // the phone stands at 市中医院, 1.4 km from 市第一人民医院
        List<String> shown = AppRun.texts(a);
        assertTrue(shown.toString(), shown.subList(shown.indexOf("市中医院"), shown.size()).containsAll(List.of("0.0km", "市第一人民医院", "1.4km", "北京市东城区健康路1号")));

        // pulling the list up past its first 20 brings the next page: the farthest one, and none twice
        DragListView list = AppRun.first(a.getWindow().getDecorView(), DragListView.class);
        AppRun.pullUp(list);
        List<String> names = AppRun.rowTexts(list, R.id.tv_hospital);
        assertEquals(names.toString(), 21, names.size());
        assertEquals(names.toString(), 21, new HashSet<>(names).size());
        assertEquals("顺义区社区卫生服务中心", names.get(names.size() - 1));
        list.setSelection(0);
        AppRun.later(50);
        View row = (View) AppRun.find(a.getWindow().getDecorView(), "市中医院").getParent();
        row.findViewById(R.id.image_map).performClick();
        AppRun.later(2000);
        Activity route = Hospitals.next(a);
        assertTrue(route instanceof JkxPharmacyRouteActivity);
        assertTrue(AppRun.texts(route).contains("市中医院"));
        // the route starts where the phone is: the map waits for the position the tap asked for
        assertEquals("北京市东城区健康路2号", ((java.util.Map<?, ?>) route.getIntent().getBundleExtra("loc").getSerializable("Shop_LatLng")).get("MapStart"));
    }
}
