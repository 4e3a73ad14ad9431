/*
 * One test starts the home screen in 安徽省/淮北市/相山区, opens the 城市 picker, and chooses 北京 then 西城. It
 * checks that the picker closes and that the home screen switches to the 西城区 template.
 */
package com.talbevan.client.jobs.home;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Choosing another area on 105 stores it, and the home tab follows that area's template. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAreaTest {

    @Test
    public void chosenCountyBecomesTheHomeArea() throws Exception {
        Activity main = Homes.main("安徽省/淮北市/相山区");
        AppRun.click(main, "城市");
        Activity pick = AppRun.follow(main);
        assertTrue(texts(pick).containsAll(Arrays.asList("相山区", "北京", "天津", "河北", "张家口", "全市", "相山")));
        // Several 北京 texts are on the page; 2 selects which occurrence is clicked.
        AppRun.click(Homes.root(pick), "北京", 2);
        AppRun.click(pick, "西城");
        // Tapping a district finishes the picker at once, with no confirm step.
        assertTrue(pick.isFinishing());
        AppRun.current();
        assertTrue(texts(main).containsAll(Arrays.asList("西城区", "家庭医生", "家庭成员")));
        // 智能导诊 belongs to the old area's home and must be gone.
        assertTrue(!texts(main).contains("智能导诊"));
    }
}
