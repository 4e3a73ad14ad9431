package com.talbevan.client.jobs.family;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.view.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** J028: booking patients (13, opened by the booking confirmation 27): add one, edit one (19). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class J028BookingPatientsTest {

    /** The adult page of the patient form (19). */
    private static View adult(Activity a) {
        CustomViewPager pager = AppRun.first(Family.root(a), CustomViewPager.class);
        for (int i = 0; ; i++) {
            if (pager.getChildAt(i).findViewById(R.id.add_friend_marriage) != null) {
                return pager.getChildAt(i);
            }
        }
    }

    @Test
    public void addedPatientIsListed() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(13, null);
        AppRun.click(a, "添加");
        AppRun.type(adult(a), R.id.add_friend_name, "周芳");
        AppRun.type(adult(a), R.id.add_friend_sfcard, "110101198805120020");
        AppRun.type(adult(a), R.id.add_friend_phone_number, "13900001234");
        AppRun.settle();
        assertTrue(texts(adult(a)).contains("女"));
        AppRun.click(a, "保存");
        assertTrue(texts(a).containsAll(Arrays.asList("亲友信息", "周芳", "电话:  139****1234")));
    }

    @Test
    public void editOpensThePatientAndSavesTheChange() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(13, null);
        AppRun.clickItem(Family.root(a), "陈静");
        assertTrue(texts(adult(a)).containsAll(Arrays.asList("陈静", "110***********0023", "女", "138****0105", "已婚")));
        AppRun.type(adult(a), R.id.add_friend_phone_number, "13700005678");
        AppRun.click(a, "保存");
        assertTrue(texts(a).containsAll(Arrays.asList("亲友信息", "陈静", "电话:  137****5678")));
    }
}
