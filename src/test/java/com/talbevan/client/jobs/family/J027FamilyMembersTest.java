package com.talbevan.client.jobs.family;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** J027: 王伟 manages his family members: Doctor tab → 我的家人 (129) → add, edit or delete (90). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class J027FamilyMembersTest {

    @Test
    public void addedMemberIsListed() throws Exception {
        Activity a = Family.members();
        assertTrue(texts(a).containsAll(Arrays.asList("我的家人", "王建国", "刘秀英")));
        Family.addAdult(a, "王小军", "110101199003074514");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(a).containsAll(Arrays.asList("王小军", "身份证号  110***********4514")));
    }

    @Test
    public void editedMemberIsSavedAndDeletedOneLeavesTheList() throws Exception {
        Activity a = Family.members();
        Family.addAdult(a, "赵丽", "110101198805120020");
        AppRun.clickItem(Family.root(a), "赵丽");
        assertTrue(texts(a).containsAll(Arrays.asList("编辑家庭成员", "女", "1988-05-12", "删除")));
        AppRun.type(Family.root(a), R.id.et_address, "北京市东城区和平里5号");
        AppRun.click(a, "保存");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        AppRun.clickItem(Family.root(a), "赵丽");
        assertTrue(texts(a).contains("北京市东城区和平里5号"));
        AppRun.click(a, "删除");
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(a).contains("赵丽"));
    }

    @Test
    public void adultNeedsHouseholdTypeAndAnIdMatchingTheSex() throws Exception {
        Activity a = Family.members();
        AppRun.click(a, "添加");
        AppRun.type(Family.root(a), R.id.et_name, "孙强");
        AppRun.type(Family.root(a), R.id.et_sfzh, "110101198805120020");
        AppRun.click(a, "保存");
        assertEquals(a.getString(R.string.household_type_not_empty), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.rl_household_type).performClick();
        AppRun.click(a, "提交");
        a.findViewById(R.id.rl_sex).performClick();
        AppRun.click(a, "提交");
        AppRun.click(a, "保存");
        assertEquals(a.getString(R.string.sfcard_not_match_sex), ShadowToast.getTextOfLatestToast());
        assertTrue(texts(a).contains("添加家庭成员"));
    }
}
