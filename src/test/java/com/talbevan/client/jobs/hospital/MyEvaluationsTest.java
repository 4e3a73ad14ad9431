package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.view.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;

/** My evaluations (Home → 246): medical ones (247), then the contract-service ones (248), 返回 to the home; "更多" on 62 goes to rate (30). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MyEvaluationsTest {

    @Test
    public void listsMyMedicalThenContractEvaluations() throws Exception {
        Activity main = AppRun.home();
        // the area's home labels the tile 床旁护士
        AppRun.click(main, "床旁护士");
        Activity a = Hospitals.next(main);
        assertTrue(AppRun.texts(a).containsAll(List.of("我的评价", "陈军", "复诊很方便，医生解释很清楚。")));
        AppRun.click(a, "签约评价");
        assertTrue(AppRun.texts(a).containsAll(List.of("来自血压评价", "血压随访很及时，医生提醒按时服药。")));
        // 返回 leaves 246 for the home it came from
        AppRun.click(a, "返回");
        assertTrue(AppRun.current() == main && AppRun.texts(main).contains("床旁护士"));
    }

    /** 11 (no opener in the tree) → a completed order (17) → 评价 (46) → 提交 → my evaluations (62) with the new one; "更多" → 30. */
    @Test
    public void ratedOrderIsCountedAndMoreOpensTheDoctorsToRate() throws Exception {
        AppRun.login("13800001001");
        Bundle done = new Bundle();
        done.putInt("type", 3);
        Activity a = Hospitals.tap(Hospitals.row(AppRun.open(11, done), "陈军 副主任医师"), "评价");
        AppRun.type(a.getWindow().getDecorView(), R.id.pj_content, "还可以");
        AppRun.click(a, "中评");
        int[] bars = {R.id.pj_service_td, R.id.pj_medical_technology, R.id.pj_zl_following, R.id.pj_wait_timer};
        for (int i = 0; i < bars.length; i++) {
            ((RatingBar) a.findViewById(bars[i])).setRating(5 - i);
        }
        a = Hospitals.tap(a, "提交");
        // the middling evaluation just given, above my earlier good one
        String shown = String.join("|", AppRun.texts(a));
        assertTrue(shown, shown.indexOf("还可以") >= 0 && shown.indexOf("还可以") < shown.indexOf("复诊很方便，医生解释很清楚。"));
        assertTrue(shown, shown.contains("中评"));
        // its row shows each score in its own place: service, medical technology, waiting time, follow-up
        View row = AppRun.find(a.getWindow().getDecorView(), "还可以");
        while (row.findViewById(R.id.tv_tech) == null) {
            row = (View) row.getParent();
        }
        assertEquals(List.of("5", "4", "2", "3"), List.of(((TextView) row.findViewById(R.id.tv_service_price)).getText().toString(),
                ((TextView) row.findViewById(R.id.tv_tech)).getText().toString(), ((TextView) row.findViewById(R.id.tv_env_val)).getText().toString(),
                ((TextView) row.findViewById(R.id.tv_med_price)).getText().toString()));
        a = Hospitals.tap(a, "更多");
        assertTrue(AppRun.texts(a).containsAll(List.of("选择医生", "刘芳", "市第一人民医院")));
    }

    /** Exactly a page (20) of my evaluations: pulling 246's medical tab up finds no next page, and the 20 rows stay shown. */
    @Test
    public void emptyNextPageKeepsMyEvaluationsShown() throws Exception {
        AppRun.login("13800001001");
        Hospitals.evaluate("4001", 19);
        DragListView list = AppRun.first(AppRun.open(246, null).getWindow().getDecorView(), DragListView.class);
        AppRun.pullUp(list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(20, AppRun.rowTexts(list, R.id.tv_content).size());
    }

    /** More than a page (20) of my evaluations: pulling 62's list, and 246's medical tab, up brings the rest, each once. */
    @Test
    public void loadMoreBringsTheRestOfMyEvaluationsOnce() throws Exception {
        AppRun.login("13800001001");
        Hospitals.evaluate("4001", 21);
        for (int screen : new int[] {62, 246}) {
            DragListView list = AppRun.first(AppRun.open(screen, null).getWindow().getDecorView(), DragListView.class);
            AppRun.pullUp(list);
            List<String> rows = AppRun.rowTexts(list, R.id.tv_content);
            assertEquals(rows.toString(), 22, rows.size());
            assertEquals(rows.toString(), 22, new HashSet<>(rows).size());
        }
    }
}
