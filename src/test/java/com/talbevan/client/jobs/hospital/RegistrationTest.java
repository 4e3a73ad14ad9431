package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** 14 hospital → 22 → 24 department → 26 day → 27 patient → 121 → 28; the order is then waiting in 11. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class RegistrationTest {

    @Test
    public void registersAndTheOrderWaits() throws Exception {
        AppRun.login("13800001001");
        String day = LocalDate.now().plusDays(2).toString();
        Activity a = Hospitals.register("市妇幼保健院", "儿科", "杨明 主治医师");
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(List.of("就诊医院：市妇幼保健院", "所属科室：儿科", "取号时间：" + day + " 08:00-12:00")));
        Bundle waiting = new Bundle();
        waiting.putInt("type", 2);
        List<String> list = AppRun.texts(AppRun.open(11, waiting));
        assertTrue(list.toString(), list.contains("取号日期： " + day + " 08:00-12:00") && list.contains("市妇幼保健院"));
    }

    /**
     * From the launcher, signed out: 就医 (163) → hospital → 儿科 (165) → 医院详情 (22) → 24 → 26's
     * 时间 tab → a slot; after signing in, 66 shows that slot and books it.
     */
    @Test
    public void signedOutResidentBooksATimeSlotAfterSigningIn() throws Exception {
        Activity a = slotPickedSignedOut("时间");
        String day = LocalDate.now().plusDays(2).toString();
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(List.of("预约信息",
                day + "【 08:00-12:00】市妇幼保健院", "医生      杨明 主治医师", "王伟")));
        a = Hospitals.tap(a, "保存");
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).contains("就诊医院：市妇幼保健院"));
    }

    /** Signed out: 26's day tab → a doctor's slot; after signing in, 27 shows that slot and books it. */
    @Test
    public void signedOutResidentBooksADaySlotAfterSigningIn() throws Exception {
        Activity a = Hospitals.tap(slotPickedSignedOut("有号"), "保存");
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(List.of("就诊医院：市妇幼保健院", "所属科室：儿科")));
    }

    /** Signed out, picks 杨明's slot of 儿科 of 市妇幼保健院 from the given tab, then signs in: the page that follows. */
    private static Activity slotPickedSignedOut(String tab) throws Exception {
        Activity main = AppRun.main();
        AppRun.tap(main.findViewById(com.talbevan.client.R.id.rh_gh));
        Activity a = Hospitals.row(Hospitals.row(Hospitals.next(main), "市妇幼保健院"), "儿科");
        a = Hospitals.row(Hospitals.tap(Hospitals.tap(a, "医院详情"), "确定"), "儿科");
        AppRun.click(a, tab);
        a = Hospitals.row(a, "杨明 主治医师");
        AppRun.type(a.getWindow().getDecorView(), com.talbevan.client.R.id.edit_account, "13800001001");
        AppRun.type(a.getWindow().getDecorView(), com.talbevan.client.R.id.edit_password, "123456");
        AppRun.click(a, "登录");
        AppRun.later(2500);
        return Hospitals.next(a);
    }

    /** 26: 外科 of 市中医院 lists its own doctor only; a day whose slots are all stopped shows 停诊; a full slot shows 已挂满 and books nothing. */
    @Test
    public void stoppedDayAndFullSlotAreNotBookable() throws Exception {
        AppRun.login("13800001001");
        Activity a = Hospitals.row(AppRun.open(14, null), "市中医院");
        a.findViewById(com.talbevan.client.R.id.button1).performClick();
        AppRun.settle();
        a = Hospitals.row(Hospitals.next(a), "外科");
        assertTrue(AppRun.texts(a).contains("停诊"));
        AppRun.click(a, "有号");
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("已挂满") && !AppRun.texts(a).contains("高华 医师"));
        AppRun.clickItem(a.getWindow().getDecorView(), "陈军 副主任医师");
        assertEquals(a, Hospitals.next(a));
        // by time, the stopped day lists that day's periods only
        AppRun.click(a, "停诊");
        AppRun.click(a, "时间");
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("08:00-12:00") && !AppRun.texts(a).contains("14:00-17:30"));
    }

    /** The doctor-first way: 30 doctors → 31 details → a time slot → 27 → 28. */
    @Test
    public void registersWithAChosenDoctor() throws Exception {
        AppRun.login("13800001001");
        Activity a = Hospitals.row(AppRun.open(30, null), "刘芳");
        a.findViewById(com.talbevan.client.R.id.doctor_timer).performClick();
        AppRun.settle();
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "上午");
        a = Hospitals.tap(Hospitals.tap(a, "确定"), "保存");
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).containsAll(List.of("就诊医院：市第一人民医院", "就诊医生：刘芳 主任医师")));
    }

    /** Having looked at a doctor (31) before does not send a later booking by hospital to that doctor's hospital. */
    @Test
    public void bookingByHospitalAfterViewingADoctor() throws Exception {
        AppRun.login("13800001001");
        Hospitals.row(AppRun.open(30, null), "刘芳");
        Hospitals.register("市口腔医院", "口腔科", "周超 副主任医师");
        Bundle waiting = new Bundle();
        waiting.putInt("type", 2);
        List<String> list = AppRun.texts(AppRun.open(11, waiting));
        assertTrue(list.toString(), list.contains("市口腔医院"));
    }

    /** 14 → 74: the search keeps to the picker's hospital type (1, no community centres); a hospital found by name opens its registration page (22). */
    @Test
    public void searchesAHospitalByName() throws Exception {
        AppRun.login("13800001001");
        // the position the app saved when it last located the phone: at 市第一人民医院
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("provinceName", 0).edit()
                .putFloat("Longitude", 116.4f).putFloat("Latitude", 39.9f).apply();
        Activity a = AppRun.open(14, null);
        a.findViewById(com.talbevan.client.R.id.jkx_title_right).performClick();
        AppRun.later(1500);
        a = Hospitals.next(a);
        AppRun.type(a.getWindow().getDecorView(), com.talbevan.client.R.id.hospital_search_edit, "综合性医疗机构");
        a.findViewById(com.talbevan.client.R.id.hospital_search_text).performClick();
        AppRun.later(1500);
        List<String> found = AppRun.texts(a);
        assertTrue(found.toString(), found.contains("市第一人民医院") && !found.contains("东城区社区卫生服务中心"));
        AppRun.type(a.getWindow().getDecorView(), com.talbevan.client.R.id.hospital_search_edit, "口腔");
        a.findViewById(com.talbevan.client.R.id.hospital_search_text).performClick();
        AppRun.later(1500);
        found = AppRun.texts(a);
        assertTrue(found.toString(), found.containsAll(List.of("市口腔医院", "7.01km")) && !found.contains("市中医院"));
        assertTrue(AppRun.texts(Hospitals.row(a, "市口腔医院")).containsAll(List.of("预约挂号", "市口腔医院", "加入收藏")));
    }
}
