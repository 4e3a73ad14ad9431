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

/** A doctor's evaluations, from the doctor details (31 → 61, the doctors reached 17 → 46 → 62 → 30) and from the found doctor (185 → 186). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class DoctorEvaluationsTest {

    /** The counts shown: all, after a visit, good, middling, bad. */
    private static String counts(Activity a) {
        StringBuilder b = new StringBuilder();
        for (int id : new int[] {R.id.all_pj_num, R.id.after_pj_num, R.id.good_pj_num, R.id.mid_pj_num, R.id.low_pj_num}) {
            b.append(b.length() == 0 ? "" : "|").append(((TextView) a.findViewById(id)).getText());
        }
        return b.toString();
    }

    @Test
    public void showsCountsAndComments() throws Exception {
        AppRun.login("13800001001");
        Bundle done = new Bundle();
        done.putInt("type", 3);
        // 11 has no opener in the tree; its completed order of 陈军 (17) is rated bad (46)
        Activity a = Hospitals.tap(Hospitals.row(AppRun.open(11, done), "陈军 副主任医师"), "评价");
        View root = a.getWindow().getDecorView();
        AppRun.type(root, R.id.pj_content, "排队太久");
        AppRun.click(a, "差评");
        for (int id : new int[] {R.id.pj_service_td, R.id.pj_medical_technology, R.id.pj_zl_following, R.id.pj_wait_timer}) {
            ((RatingBar) root.findViewById(id)).setRating(2);
        }
        a = Hospitals.row(Hospitals.tap(Hospitals.tap(a, "提交"), "更多"), "陈军");
        AppRun.click(a, "用户评价");
        // 陈军's two good evaluations and the bad one just given
        assertEquals("3|3|2|0|1", counts(a));
        List<String> shown = AppRun.texts(a);
        assertTrue(shown.toString(), shown.containsAll(List.of("67%", "138****1002", "排队太久")));
        // the 差评 filter lists the bad one alone; 全部评价 lists all three again
        AppRun.click(a, "差评");
        shown = AppRun.texts(a.findViewById(R.id.query_pj_list));
        assertTrue(shown.toString(), shown.contains("排队太久") && !shown.contains("好评"));
        AppRun.click(a, "全部评价");
        shown = AppRun.texts(a.findViewById(R.id.query_pj_list));
        assertTrue(shown.toString(), shown.containsAll(List.of("排队太久", "医生很耐心，讲解清楚。", "复诊很方便，医生解释很清楚。")));
    }

    @Test
    public void foundDoctorListsAllEvaluations() throws Exception {
        Activity a = Hospitals.row(Hospitals.fromHome(R.id.rh_finddoctor), "陈军");
        a.findViewById(R.id.loading_more_evaluate).performClick();
        AppRun.settle();
        a = Hospitals.next(a);
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(List.of("复诊很方便，医生解释很清楚。", "138****1001")));
    }

    /** More than a page (20) of 陈军's evaluations: pulling 61's list up, on a phone-sized screen, brings the rest, each once and in order. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void loadMoreBringsTheRestOnce() throws Exception {
        AppRun.login("13800001001");
        Hospitals.evaluate("4002", 21);
        Activity a = Hospitals.row(AppRun.open(30, null), "陈军");
        AppRun.click(a, "用户评价");
        DragListView list = (DragListView) a.findViewById(R.id.query_pj_list);
        AppRun.pullUp(list);
        List<String> rows = AppRun.rowTexts(list, R.id.user_pj_content);
        assertEquals(rows.toString(), 23, rows.size());
        assertEquals(rows.toString(), 23, new HashSet<>(rows).size());
        // the second page follows the first in the server's order, newest first
        assertEquals(rows.toString(), List.of("评价2", "评价1", "医生很耐心，讲解清楚。"), rows.subList(19, 22));
    }
}
