/*
 * Each test goes through query: sign in, open page 102, click an entry label, find the card row by
 * its holder's name, press that row's 查询 button and take the screen that follows. The tests then
 * check the texts shown on that screen.
 */
package com.talbevan.client.jobs.insurance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.jobs.hospital.Hospitals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** NCMS (102) → 107 cards → 103 settlement records, or → 110 critical-illness payouts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SettlementTest {

    private static Activity query(String entry, String name) throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(102, null);
        AppRun.click(a, entry);
        // The name label's parent is taken as the card row, so the 查询 click lands on that card's
        // own button and not on another card's.
        View row = (View) AppRun.find(a.getWindow().getDecorView(), "姓名: " + name).getParent();
        AppRun.click(row, "查询");
        return Hospitals.next(a);
    }

    @Test
    public void settlementRecordsOfMyCard() throws Exception {
        List<String> shown = AppRun.texts(query("结算记录查询", "王伟"));
        assertTrue(shown.containsAll(List.of("结算记录查询", "未达封顶", "住院号: ZY2024060101", "补偿金额(元): 5040.00",
                "已达封顶", "住院号: ZY2024031502")));
    }

    @Test
    public void criticalIllnessPayouts() throws Exception {
        List<String> shown = AppRun.texts(query("大病保险查询", "王伟"));
        assertTrue(shown.containsAll(List.of("大病保险查询", "大病赔付(元): 1200.00", "大病结算时间: 2024-06-15")));
    }

    /** A card with no stays shows no record. */
    @Test
    public void cardWithoutStays() throws Exception {
        List<String> shown = AppRun.texts(query("结算记录查询", "张涛"));
        // Searching the whole text list for 住院号 proves no stay row is shown, while the title
        // proves the screen did open.
        assertTrue(shown.contains("结算记录查询") && !shown.toString().contains("住院号"));
    }
}
