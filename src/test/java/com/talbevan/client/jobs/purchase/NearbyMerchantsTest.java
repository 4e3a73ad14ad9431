package com.talbevan.client.jobs.purchase;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Nearby discount merchants (136; no screen opens it) and a merchant's offer (139). */
@RunWith(RobolectricTestRunner.class)
public class NearbyMerchantsTest {

    @Test
    public void listsMerchantsByDistanceAndShowsAnOffer() throws Exception {
        AppRun.login("13800001001");
        // the position the app saved when it last located the phone: at the first merchant
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("provinceName", 0).edit()
                .putFloat("Longitude", 116.4f).putFloat("Latitude", 39.9f).apply();
        Activity a = AppRun.open(136, null);
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(List.of("同仁堂药店（东四店）", "药店", "0.0 km", "康复之家医疗器械", "1.401 km")));
        AppRun.clickItem(a.getWindow().getDecorView(), "同仁堂药店（东四店）");
        assertTrue(AppRun.texts(a).containsAll(List.of("商家详情", "凭电子健康卡购药享9.5折", "2024-06-01 至  2026-12-31")));
    }
}
