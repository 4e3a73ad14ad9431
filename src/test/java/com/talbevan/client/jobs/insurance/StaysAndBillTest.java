/*
 * Both tests start from stays(), which signs in, opens page 102 and clicks 院内查询 to list the stays
 * of the signed-in card. One presses 确定 and reads the bill page that follows. The other presses
 * the ok text in the row of the second stay and expects the server's error as a toast.
 */
package com.talbevan.client.jobs.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.jobs.hospital.Hospitals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** NCMS (102, no opener) → 111 stays of my card → 112 pre-settlement bill; a settled stay has none. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class StaysAndBillTest {

    private static Activity stays() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(102, null);
        AppRun.click(a, "院内查询");
        return a;
    }

    @Test
    public void showsTheBillOfAStay() throws Exception {
        Activity a = stays();
        assertTrue(AppRun.texts(a).containsAll(List.of("院内查询", "住院号: ZY2024060101", "住院机构: 市第一人民医院",
                "住院号: ZY2024031502")));
        a = Hospitals.tap(a, "确定");
        // The bill adds up: compensation 5040.00 plus self-pay 3520.00 equals the total 8560.00
        // checked here.
        assertTrue(AppRun.texts(a).containsAll(List.of("预结算清单", "入院诊断: 社区获得性肺炎", "住院总费用(元): 8560.00",
                "实际补偿金额(元): 5040.00", "自付金额(元): 3520.00")));
    }

    /** The error the server answers is shown (it used to be dropped). */
    @Test
    public void settledStayHasNoBill() throws Exception {
        Activity a = stays();
        // The row is the parent of its 住院号 label, so the click goes to the settled stay's own
        // button.
        View row = (View) AppRun.find(a.getWindow().getDecorView(), "住院号: ZY2024031502").getParent();
        row.findViewById(R.id.c020003_ok_text).performClick();
        AppRun.settle();
        // The message comes from the server's answer, so this checks that the error reaches the
        // toast.
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
    }
}
