package com.talbevan.client.jobs.purchase;

import android.app.Activity;

import com.talbevan.client.AppRun;

/** Routes the purchase tests share: the app started, 王伟 signed in, then taps to the job's first screen. */
public final class Purchases {
    private Purchases() {
    }

    /** 王伟's purchase applications (206): Doctor tab → 申请购药. */
    static Activity applications() throws Exception {
        return open("医生", "申请购药");
    }

    /** 王伟's bookings (292): My tab → 预约订单. */
    static Activity bookings() throws Exception {
        return open("我的", "预约订单");
    }

    /** A service of the Zhangjiakou home page (288 体检预约, 303 门诊缴费): home → 城市 → 张家口 → 桥东 → entry. */
    public static Activity zhangjiakou(String entry) throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "城市");
        Activity pick = AppRun.follow(main);
        AppRun.click(pick, "张家口");
        AppRun.click(pick, "桥东");
        AppRun.current();
        AppRun.click(main, entry);
        return AppRun.follow(main);
    }

    private static Activity open(String tab, String entry) throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, tab);
        AppRun.click(main, entry);
        return AppRun.follow(main);
    }
}
