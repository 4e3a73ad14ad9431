/*
 * Renews a member's signing from the records screen. The renewal form lists the bags and the
 * member, and the sign button refuses to proceed until the member has a hand signature. After
 * signing, the record shows as signed with its term and the action to cancel the renewal.
 */
package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A member's records (199) → "继续约定" → renewal (219): bags, a hand signature per member → "续约成功". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RenewTest {

    @Test
    public void renewsWithSignature() throws Exception {
        Activity a = Rows.myEntry("我的签约");
        // Storage permissions are granted before the signature is drawn below.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.click(a, "王伟");
        AppRun.click(a, "继续约定");
        assertTrue(String.join("|", texts(a)).contains("基础服务包|老年人服务包|王伟|服务协议|签约"));
        a.findViewById(R.id.bt_sign).performClick();
        assertEquals("申请人还没有签名！", ShadowToast.getTextOfLatestToast());
        // Rows.click finds the row showing 服务协议 and clicks its want_sign view. AppRun.sign returns
        // the activity to continue with, and that activity replaces a.
        Rows.click(a, "服务协议", R.id.want_sign);
        a = AppRun.sign(a);
        a.findViewById(R.id.bt_sign).performClick();
        // settle lets the renewal request finish before the toast and the reloaded record are
        // read.
        AppRun.settle();
        assertEquals("续约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(String.join("|", texts(a)).contains("已签约|签约期限：2024-06-02至2025-06-01|解约申请|取消续约"));
    }
}
