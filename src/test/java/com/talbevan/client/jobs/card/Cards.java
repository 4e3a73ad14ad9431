package com.talbevan.client.jobs.card;

import android.app.Activity;

import com.talbevan.client.AppRun;

/** Routes the card tests share: the app started, the resident signed in, then taps to the job's first screen. */
final class Cards {
    private Cards() {
    }

    /** The health coupons (274) of the resident mobile signed in from the app's start: My tab → 健康证明. */
    static Activity coupons(String mobile) throws Exception {
        Activity main = home(mobile);
        AppRun.click(main, "我的");
        AppRun.click(main, "健康证明");
        return AppRun.follow(main);
    }

    /** The card opening form (226) from a Hebei home page (278): 申领电子健康卡. */
    static Activity openCard(String mobile) throws Exception {
        AppRun.place("河北省/邯郸市/丛台区");
        Activity main = home(mobile);
        AppRun.click(main, "申领电子健康卡");
        return AppRun.follow(main);
    }

    /** 李芳's card form (226) in the area province/county, terms agreed, then 下一步: the ID and face checks (249), camera granted. */
    static Activity checks(String province, String county) throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FaceCamera.cameras();
        Activity a = openCard("13800001002");
        a.findViewById(com.talbevan.client.R.id.ll_address).performClick();
        AppRun.settle();
        AppRun.click(a.getWindow().getDecorView(), province, 2);
        AppRun.click(a, county);
        a.findViewById(com.talbevan.client.R.id.reg_agree_terms).performClick();
        AppRun.click(a, "下一步");
        return a;
    }

    /** 王伟's messages of one type (255): home → 消息 (254) → the type. */
    static Activity messages(String type) throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "消息");
        Activity box = AppRun.follow(main);
        AppRun.clickItem(box.getWindow().getDecorView(), type);
        return box;
    }

    /** The app started from its launcher with mobile (password 123456) signed in, on its home tab. */
    private static Activity home(String mobile) throws Exception {
        System.setProperty("jkx.account", mobile);
        try {
            return AppRun.home();
        } finally {
            System.clearProperty("jkx.account");
        }
    }
}
