/*
 * Signs an unsigned service record by hand from the My tab's record list and checks that its
 * action becomes 重新签名. It then opens the record's detail to read the full service text.
 */
package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Service records (280): an unsigned record signed by hand → "签名成功", shown signed; its detail (281). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SignServiceRecordTest {

    @Test
    public void signsServiceRecord() throws Exception {
        Activity a = Rows.myEntry("履约记录");
        // Storage permissions are granted before the signature is drawn.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String shown = String.join("|", texts(a));
        // The row must show the member, the sex and the 签名 action, followed by the institution,
        // time, doctor and the start of the service text.
        assertTrue(shown, shown.contains("王伟|男|签名|") && shown.contains("|东城区社区卫生服务中心|2024-07-15 10:00:00|徐勇|门诊随访：血压128/82mmHg"));
        AppRun.click(a, "签名");
        a = AppRun.sign(a);
        assertEquals("签名成功", ShadowToast.getTextOfLatestToast());
        shown = String.join("|", texts(a));
        // After signing, the same row offers 重新签名 in place of 签名.
        assertTrue(shown, shown.contains("王伟|男|重新签名|"));
        AppRun.click(a, "查看详情");
        // The detail shows the full service text, of which the list showed only the start,
        // followed by the member.
        assertTrue(String.join("|", texts(a)).contains("门诊随访：血压128/82mmHg，继续按时服药，低盐饮食。|王伟"));
    }
}
