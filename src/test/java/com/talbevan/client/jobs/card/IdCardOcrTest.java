/*
 * Opens a card in a mode-3 area, where the ID photo and the face check are both taken by vendor
 * screens. Camera and storage permissions and the fake cameras are set up before the form opens.
 * The area is then picked, the terms agreed, and 下一步 leads to the checks. FaceCamera.vendor
 * answers each vendor screen and hands its result back, after which the OCR toast, the ID picture
 * and the opened card are checked.
 */
package com.talbevan.client.jobs.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.ImageView;

import com.melsatec.idcard_captor.SampleIdcardCaptorActivity;
import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 李芳 opens a card in 和平区, whose area takes the ID card with the vendor captor (mode 3):
 * the photo goes to the server's OCR (249), and what it read lets the card open.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardOcrTest {

    @Test
    public void capturesTheIdCardWithTheCaptorForTheServersOcr() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FaceCamera.cameras();
        Activity a = Cards.openCard("13800001002");
        a.findViewById(R.id.ll_address).performClick();
        AppRun.settle();
        AppRun.click(a.getWindow().getDecorView(), "天津", 2);
        AppRun.click(a, "和平");
        a.findViewById(R.id.reg_agree_terms).performClick();
        AppRun.click(a, "下一步");
        AppRun.click(a, "拍摄身份证");
        // The first vendor screen must be the ID captor; vendor answers it with a saved photo
        // rather than with camera frames.
        assertTrue(FaceCamera.vendor(a) instanceof SampleIdcardCaptorActivity);
        assertEquals("识别成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(((ImageView) a.findViewById(R.id.iv_picture)).getDrawable());
        AppRun.click(a, "拍摄人脸");
        FaceCamera.vendor(a);
        AppRun.click(a, "确定");
        assertEquals("开卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).containsAll(List.of("居民健康卡", "李芳")));
    }
}
