package com.talbevan.client.jobs.family;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.ContactsContract;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** 王伟 manages his family members: Doctor tab → 我的家人 (129) → add, edit or delete (90). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FamilyMembersTest {

    @Test
    public void addedMemberIsListed() throws Exception {
        Activity a = Family.members();
        assertTrue(texts(a).containsAll(Arrays.asList("我的家人", "王建国", "刘秀英")));
        Family.addAdult(a, "王小军", "110101199003074514");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(a).containsAll(Arrays.asList("王小军", "身份证号  110***********4514")));

        // the same ID number again: the server's refusal shows, the form stays, and the list keeps one 王小军
        Family.addAdult(a, "王小军", "110101199003074514");
        assertEquals("该成员已添加", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(a).contains("添加家庭成员"));
        AppRun.click(a, "返回");
        assertEquals(texts(a).toString(), 1, Collections.frequency(texts(a), "王小军"));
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

    /** Leaving the app while editing a seeded member: Android saves the form, the member it was given included, into a Parcel. */
    @Test
    public void memberEditSavedOnLeave() throws Exception {
        Activity a = Family.members();
        AppRun.clickItem(Family.root(a), "王建国");
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(a, state);
        Parcel p = Parcel.obtain();
        state.writeToParcel(p, 0);
        assertTrue(texts(a).containsAll(Arrays.asList("编辑家庭成员", "王建国")));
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

    /** A child's mother ID whose birth date does not exist (30 February) is refused, and no member is added. */
    @Test
    public void childWithAMotherIdOfNoRealBirthDateIsNotSaved() throws Exception {
        Activity a = Family.members();
        AppRun.click(a, "添加");
        a.findViewById(R.id.rb_children).performClick();
        AppRun.type(Family.root(a), R.id.et_name, "王小宝");
        a.findViewById(R.id.rl_sex).performClick();
        AppRun.click(a, "提交");
        // the birthday as the date picker fills it in: a child of two
        ((android.widget.TextView) a.findViewById(R.id.tv_birthday)).setText(java.time.LocalDate.now().minusYears(2).toString());
        a.findViewById(R.id.rl_household_type).performClick();
        AppRun.click(a, "提交");
        AppRun.type(Family.root(a), R.id.et_mother_sfzh, "110101199002304525");
        AppRun.click(a, "保存");
        assertEquals(a.getString(R.string.please_input_mother_sfcard), ShadowToast.getTextOfLatestToast());
        assertTrue(texts(a).contains("添加家庭成员"));
        AppRun.click(a, "返回");
        assertFalse(texts(a).contains("王小宝"));
    }

    /** A phone picked from the contacts is saved without its country code; a 15-digit ID gives the sex by its last digit. */
    @Test
    public void pickedPhoneAndFifteenDigitIdAreSavedAsEntered() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // the phone book: one contact, 孙丽, whose number is stored with the country code
        AppRun.provide(ContactsContract.AUTHORITY, new String[] {"_id", "display_name", "has_phone_number", "data1"},
                new Object[] {"7", "孙丽", "1", "+8613912345678"});
        Activity a = Family.members();
        AppRun.click(a, "添加");
        AppRun.type(Family.root(a), R.id.et_name, "孙丽");
        AppRun.type(Family.root(a), R.id.et_sfzh, "110101880512014");
        AppRun.settle();
        a.findViewById(R.id.iv_contacts).performClick();
        // the phone book covers the form; the contact picked there comes back before the form shows again
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        AppRun.start(Activity.class, new Intent(pick)).finish();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        AppRun.current();
        a.findViewById(R.id.rl_household_type).performClick();
        AppRun.click(a, "提交");
        AppRun.click(a, "保存");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        AppRun.clickItem(Family.root(a), "孙丽");
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("女", "1988-05-12", "139****5678")));
    }
}
