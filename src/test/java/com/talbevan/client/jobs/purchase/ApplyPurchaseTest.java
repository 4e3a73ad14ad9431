/*
 * Before each test the purchase applications screen opens, 申请 starts a new form and the family
 * picker chooses 王建国; field a is that activity. The first test fills phone, chronic type and
 * symptom and submits, then checks the list and the detail. The second submits a too-short symptom
 * and checks the refusal toast.
 */
package com.talbevan.client.jobs.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 王伟 applies to buy medicine for his father from the purchase list (Doctor → 206 → 208). */
@RunWith(RobolectricTestRunner.class)
public class ApplyPurchaseTest {
    private Activity a;

    @Before
    public void openForm() throws Exception {
        a = Purchases.applications();
        AppRun.click(a, "申请");
        a.findViewById(R.id.iv_select_family).performClick();
        AppRun.settle();
        AppRun.clickItem(a.getWindow().getDecorView(), "王建国");
    }

    /** The phone as edited on the form is the one sent: the new application's detail (207) shows it. */
    @Test
    public void sendsTheApplicationAndListsIt() {
        a.findViewById(R.id.iv_select_doctor).performClick();
        a.findViewById(R.id.btnSubmit).performClick();
        AppRun.type(a.getWindow().getDecorView(), R.id.phone, "13911112222");
        a.findViewById(R.id.ll_chronic_type).performClick();
        AppRun.settle();
        // The chronic type is picked in a dialog: tick cb_pressure, then tv_confirm, and settle
        // before typing the symptom.
        AppRun.dialog().findViewById(R.id.cb_pressure).performClick();
        AppRun.dialog().findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        AppRun.type(a.getWindow().getDecorView(), R.id.symptom_description, "血压偏高两周，头晕乏力，需续开降压药");
        AppRun.click(a, "提交");
        // The expected text is read from the string resource, so the check follows that resource's
        // wording.
        assertEquals(a.getString(R.string.commit_medicine_apply_success), ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).contains("王建国"));
        assertTrue(AppRun.texts(a).contains("申请"));
        AppRun.clickItem(a.getWindow().getDecorView(), "王建国");
        // The detail must show the phone typed on the form, not any phone the form held before.
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(java.util.List.of("血压偏高两周，头晕乏力，需续开降压药", "13911112222")));
    }

    @Test
    public void asksForASymptomOfFiveCharactersAtLeast() {
        // 头晕 has two characters, below the five the form asks for, so the submit is refused.
        AppRun.type(a.getWindow().getDecorView(), R.id.symptom_description, "头晕");
        AppRun.click(a, "提交");
        assertEquals(a.getString(R.string.desc_less_fifteen), ShadowToast.getTextOfLatestToast());
    }
}
