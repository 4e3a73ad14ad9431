/*
 * Reaches the vaccination screen from the home screen's doctor tab and exercises it as a signed-in
 * user. One test checks the vaccine plan, opens the record list and switches to another child. The
 * other edits the baby's data through a dialog and expects the new name on screen after the
 * success toast.
 */
package com.talbevan.client.jobs.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A child's vaccinations (144, 146, 205) and a baby's data (145). */
@RunWith(RobolectricTestRunner.class)
public class VaccinationTest {

    /** Starts the app, signs 王伟 in and opens 疫苗接种 (144) from the Doctor tab. */
    private static Activity vaccination() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "医生");
        AppRun.click(main, "疫苗接种");
        // The screen opens as a new activity, so the one started from the home screen is followed
        // and returned.
        return AppRun.follow(main);
    }

    @Test
    public void planRecordsAndChildSwitch() throws Exception {
        Activity a = vaccination();
        assertNotNull(AppRun.find(Records.root(a), "乙肝疫苗"));
        assertNotNull(AppRun.find(Records.root(a), "脊灰疫苗"));
        // The record list is opened and left with back before the child is switched, so the switch
        // happens on the plan screen.
        AppRun.click(a, "接种记录");
        assertNotNull(AppRun.find(Records.root(a), "疫苗接种"));
        AppRun.click(a, "返回");
        AppRun.click(a, "修改");
        // Picking another child must put that child's name and sex on the screen.
        AppRun.clickItem(Records.root(a), "王小丽");
        assertNotNull(AppRun.find(Records.root(a), "王小丽"));
        assertNotNull(AppRun.find(Records.root(a), "女"));
    }

    @Test
    public void editBabyData() throws Exception {
        Activity a = vaccination();
        // Clicked by id, then settled so the edit dialog is showing before its fields are filled.
        a.findViewById(R.id.bindBaby).performClick();
        AppRun.settle();
        assertNotNull(AppRun.find(Records.root(a), "编辑宝宝信息"));
        // The name field is typed into and a sex is chosen before confirming. The bind must report
        // success and show the new name.
        AppRun.type(Records.root(a), R.id.name, "王小宝");
        AppRun.click(a, "女");
        AppRun.click(a, "确定");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppRun.find(Records.root(a), "王小宝"));
    }
}
