/*
 * Opens a doctor's service-confirmation request from the members' bags and checks the refusal
 * checks in order: no reason, then a reason that is too short. It then confirms and expects a sent
 * toast, with the request gone from the list. The second test saves the screen's instance state as
 * Android would on leaving and writes it to a Parcel.
 */
package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Parcel;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Members' bags (159) → "待确认服务" (162) → a request's items (161): a refusal needs a 15-140 character reason; confirming sends it and the list drops it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ConfirmServiceTest {

    private static final String REQUEST = "医生徐勇,向你发送了服务确认请求。";

    @Test
    public void confirmsDoctorsService() throws Exception {
        Activity a = Rows.doctorEntry("我的服务包");
        AppRun.click(a, "待确认服务");
        AppRun.clickItem(a.getWindow().getDecorView(), REQUEST);
        assertTrue(String.join("|", texts(a)).contains("基础服务包|健康体检|慢病随访|请确认王伟近期接受到的服务"));
        AppRun.click(a, "拒绝");
        assertEquals("请填写拒绝理由", ShadowToast.getTextOfLatestToast());
        AppRun.type(a.getWindow().getDecorView(), R.id.refuse_text, "未接受过该服务");
        AppRun.click(a, "拒绝");
        // "未接受过该服务" has 7 characters, under the 15 minimum, so the length toast replaces the
        // empty-reason one.
        assertEquals("拒绝理由的文字15到140个字符", ShadowToast.getTextOfLatestToast());
        // Confirming is not blocked by the short reason typed for the refusal.
        AppRun.click(a, "确认");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(a).contains("服务确认"));
        assertFalse(texts(a).contains(REQUEST));
    }

    /** Leaving the app on a request: Android saves the screen, the request it was given included, into a Parcel. */
    @Test
    public void requestSavedOnLeave() throws Exception {
        Activity a = Rows.doctorEntry("我的服务包");
        AppRun.click(a, "待确认服务");
        AppRun.clickItem(a.getWindow().getDecorView(), REQUEST);
        Bundle state = new Bundle();
        // Calls onSaveInstanceState the way the framework does when the screen goes to the
        // background.
        new Instrumentation().callActivityOnSaveInstanceState(a, state);
        Parcel p = Parcel.obtain();
        // writeToParcel throws if the saved Bundle holds a value that cannot be marshalled, so
        // reaching the next line shows that the state parcels.
        state.writeToParcel(p, 0);
        assertTrue(texts(a).containsAll(Arrays.asList("健康体检", "慢病随访")));
    }
}
