/*
 * Opens an e-health card for a resident who has none, starting from the form that Cards.openCard
 * reaches. The area helper picks a 北京 county and agrees the terms. In 东城, 确定 opens the card at
 * once. In 西城, 下一步 leads to an ID photo and the face check, both answered by FaceCamera, before
 * 确定.
 */
package com.talbevan.client.jobs.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 李芳 has no e-health card and opens one from the home page's card entry (226). */
@RunWith(RobolectricTestRunner.class)
public class OpenHealthCardTest {
    private Activity a;

    @Before
    public void openForm() throws Exception {
        a = Cards.openCard("13800001002");
    }

    /** Picks the county on the area screen (106) the form opens. */
    private void area(String county) {
        a.findViewById(R.id.ll_address).performClick();
        AppRun.settle();
        AppRun.click(a.getWindow().getDecorView(), "北京", 2);
        AppRun.click(a, county);
        a.findViewById(R.id.reg_agree_terms).performClick();
    }

    @Test
    public void opensAtOnceWhereTheAreaNeedsNoFaceCheck() throws Exception {
        area("东城");
        AppRun.click(a, "确定");
        assertEquals("开卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).containsAll(java.util.List.of("居民健康卡", "李芳", "110***********202X")));
    }

    @Test
    public void opensAfterIdCardAndFaceChecksWhereTheAreaNeedsThem() throws Exception {
        // Camera and storage are granted before the checks screen is reached, because the photo
        // steps follow; the 东城 test grants none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        area("西城");
        AppRun.click(a, "下一步");
        AppRun.click(a, "拍摄身份证");
        FaceCamera.takePhoto(a);
        assertEquals("识别成功", ShadowToast.getTextOfLatestToast());
        AppRun.click(a, "拍摄人脸");
        // face takes the selfie, feeds 60 frames to the actions screen and hands its result back
        // to the form before 确定 is tapped.
        FaceCamera.face(a);
        AppRun.click(a, "确定");
        assertEquals("开卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).containsAll(java.util.List.of("居民健康卡", "李芳")));
    }
}
