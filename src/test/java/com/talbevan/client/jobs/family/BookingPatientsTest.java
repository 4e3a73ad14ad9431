package com.talbevan.client.jobs.family;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.jobs.hospital.Hospitals;
import com.talbevan.client.view.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Booking patients (13, opened by the booking confirmation 27): add one and pick it, edit one (19). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class BookingPatientsTest {

    /** The adult page of the patient form (19). */
    private static View adult(Activity a) {
        CustomViewPager pager = AppRun.first(Family.root(a), CustomViewPager.class);
        for (int i = 0; ; i++) {
            if (pager.getChildAt(i).findViewById(R.id.add_friend_marriage) != null) {
                return pager.getChildAt(i);
            }
        }
    }

    /**
     * The booking confirmation (27) of a registration, reached as a registration reaches it: 14 → 22 → 24 →
     * 26 → 27. Only JkxHomeFragment, which nothing opens, opens 14 to book (68 opens it as a picker).
     */
    private static Activity booking() throws Exception {
        AppRun.login("13800001001");
        Activity a = Hospitals.row(AppRun.open(14, null), "市妇幼保健院");
        a.findViewById(R.id.button1).performClick();
        AppRun.settle();
        a = Hospitals.row(Hospitals.next(a), "儿科");
        AppRun.click(a, "有号");
        return Hospitals.row(a, "杨明 主治医师");
    }

    /** Taps v as a finger would: it is shown and has a size. */
    private static void tap(View v) {
        assertTrue(v + " is not shown or has no size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
        AppRun.settle();
    }

    @Test
    public void addedPatientIsListedAndPickedForTheBooking() throws Exception {
        Activity a = booking();
        tap(a.findViewById(R.id.image_add));
        tap(a.findViewById(R.id.friend_add_layout));
        AppRun.type(adult(a), R.id.add_friend_name, "周芳");
        // an ID whose birth date does not exist (30 February) is refused, and the form stays
        AppRun.type(adult(a), R.id.add_friend_sfcard, "110101199002304525");
        AppRun.type(adult(a), R.id.add_friend_phone_number, "13900001234");
        AppRun.click(a, "保存");
        assertEquals(a.getString(R.string.sf_card_format_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(texts(a).contains("亲友信息"));
        AppRun.type(adult(a), R.id.add_friend_sfcard, "110101198805120020");
        AppRun.type(adult(a), R.id.add_friend_phone_number, "13900001234");
        AppRun.settle();
        assertTrue(texts(adult(a)).contains("女"));
        AppRun.click(a, "保存");
        assertTrue(texts(a).containsAll(Arrays.asList("亲友信息", "周芳", "电话:  139****1234")));
        AppRun.clickItem(Family.root(a), "周芳");
        AppRun.click(a, "保存");
        assertTrue(texts(a).containsAll(Arrays.asList("预约信息", "周芳", "110101198805120020", "13900001234")));
    }

    /** 13 in list mode, where a row opens the patient, is opened only by the home fragments nothing opens; from 27 a row picks. */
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
