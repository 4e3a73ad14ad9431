/*
 * Drives outpatient booking from the home page through hospital, department group and department,
 * and filters doctors by title. It then picks a half-day and a period and checks the patient form
 * and the order detail. It also covers one doctor's schedule and the medical-card picker. Two
 * helpers gather the shown AdapterViews so a department is tapped in the last list, not in the
 * group list whose names it may share. Days are computed from today's date, so the slot labels
 * follow the day the test runs.
 */
package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

/** Home → 163 hospital → 164 department → 165 doctors → slot → 166 patient → 180 order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class OutpatientBookingTest {

    /** Taps the department of the group shown (the last list on 164; the first lists the groups, whose names it may share). */
    private static Activity department(Activity a, String name) {
        // Shown lists are gathered in depth-first tree order, so the last entry is the one deepest
        // or latest in the hierarchy.
        List<android.widget.AdapterView<?>> lists = new java.util.ArrayList<>();
        lists(a.getWindow().getDecorView(), lists);
        AppRun.clickItem(lists.get(lists.size() - 1), name);
        return Hospitals.next(a);
    }

    /**
     * Pre-order walk that adds v before its children. isShown also checks ancestors, so lists
     * inside a hidden parent are never added.
     */
    private static void lists(View v, List<android.widget.AdapterView<?>> out) {
        if (v instanceof android.widget.AdapterView && v.isShown()) {
            out.add((android.widget.AdapterView<?>) v);
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup ends
        // the loop before any cast.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            lists(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void booksAPeriodAndShowsTheOrder() throws Exception {
        Activity main = AppRun.home();
        // Taps the registration entry by id, then settles so the started activity exists when
        // next() looks for it.
        main.findViewById(R.id.rh_gh).performClick();
        AppRun.settle();
        Activity a = Hospitals.row(Hospitals.next(main), "市第一人民医院");
        a = department(Hospitals.row(a, "内科"), "内科");
        // the department's own doctors only
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("刘芳") && !AppRun.texts(a).contains("陈军"));
        // the filter keeps the doctors of the title picked
        a.findViewById(R.id.filter).performClick();
        AppRun.settle();
        AppRun.click(AppRun.popup().getContentView(), "医师");
        AppRun.click(AppRun.popup().getContentView(), "确定");
        // With the 医师 title picked, a doctor of another title must drop out of the list.
        assertTrue(AppRun.texts(a).toString(), !AppRun.texts(a).contains("刘芳"));
        a.findViewById(R.id.filter).performClick();
        AppRun.settle();
        // A second filter round picks 主任医师 so the doctor booked below is listed again.
        AppRun.click(AppRun.popup().getContentView(), "主任医师");
        AppRun.click(AppRun.popup().getContentView(), "确定");
        // substring(5) keeps the MM-dd part of the yyyy-MM-dd date, which the slot button shows
        // followed by two spaces and the half-day.
        String day = LocalDate.now().plusDays(1).toString();
        AppRun.click(a, day.substring(5) + "  上午");
        AppRun.clickItem(AppRun.popup().getContentView(), "09:00-10:00");
        // Picking a period starts the patient form, so the current activity is read again.
        a = AppRun.current();
        assertTrue(AppRun.texts(a).containsAll(List.of("填写就诊人信息", "刘芳", day, "王伟")));
        a = Hospitals.tap(a, "预约");
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(List.of("订单详情", "市第一人民医院",
                day + " 09:00-10:00", "138****1001", "取消")));
    }

    /** 178: a doctor's row opens the week's schedule; its bookable half-day asks for the periods. */
    @Test
    public void scheduleOfADoctorOffersItsBookableDays() throws Exception {
        Activity a = Hospitals.row(Hospitals.row(Hospitals.row(Hospitals.fromHome(R.id.rh_gh), "市妇幼保健院"), "内科"), "儿科");
        ((View) AppRun.find(a.getWindow().getDecorView(), "杨明").getParent()).findViewById(R.id.ll_hy).performClick();
        AppRun.settle();
        a = AppRun.current();
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(List.of("号源详情", "杨明", "市妇幼保健院", "小儿发热")));
        AppRun.click(a, "预约");
        assertTrue(AppRun.texts(AppRun.popup().getContentView()).containsAll(List.of("08:00-09:00", "剩余3", "普通门诊")));
    }

    /** 166 → 181: the medical card picked in the hospital's card list is shown on the patient form. */
    @Test
    public void picksAMedicalCard() throws Exception {
        // department() makes the tap land in the department list rather than the group list.
        Activity a = department(Hospitals.row(Hospitals.row(Hospitals.fromHome(R.id.rh_gh), "市中医院"), "内科"), "外科");
        AppRun.click(a, LocalDate.now().plusDays(2).toString().substring(5) + "  下午");
        AppRun.clickItem(AppRun.popup().getContentView(), "15:00-16:00");
        a = AppRun.current();
        // Opens the hospital's card list; settle lets it start before next() reads it.
        a.findViewById(R.id.card_popup_click).performClick();
        AppRun.settle();
        // the patient's own cards only
        assertFalse(AppRun.texts(Hospitals.next(a)).contains("MZ20010000456"));
        a = Hospitals.row(Hospitals.next(a), "MZ20010000123");
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(List.of("填写就诊人信息", "陈军", "MZ20010000123")));
    }
}
