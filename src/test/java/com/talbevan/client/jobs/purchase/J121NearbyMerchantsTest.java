package com.talbevan.client.jobs.purchase;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J121: nearby discount merchants (136; no screen opens it) and a merchant's offer (139). */
@RunWith(RobolectricTestRunner.class)
public class J121NearbyMerchantsTest {

    @Test
    public void listsMerchantsByDistanceAndShowsAnOffer() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(136, null);
        assertTrue(AppRun.texts(a).containsAll(List.of("同仁堂药店（东四店）", "药店", "0.3 km")));
        AppRun.clickItem(a.getWindow().getDecorView(), "同仁堂药店（东四店）");
        assertTrue(AppRun.texts(a).containsAll(List.of("商家详情", "凭电子健康卡购药享9.5折", "2024-06-01 至  2026-12-31")));
    }
}
