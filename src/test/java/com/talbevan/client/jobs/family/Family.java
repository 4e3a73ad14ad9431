package com.talbevan.client.jobs.family;

import android.app.Activity;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

/** Steps the family tests share. */
final class Family {
    private Family() {
    }

    /** Leaves activities as the system would (destroyed), so their timers stop before the next test. */
    static void close(Activity... activities) {
        for (Activity a : activities) {
            if (a != null && !a.isDestroyed()) {
                a.finish();
                new android.app.Instrumentation().callActivityOnDestroy(a);
            }
        }
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** 王伟's family members (129), opened from the Doctor tab as the app does. */
    static Activity members() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "医生");
        AppRun.click(main, "我的家人");
        return AppRun.follow(main);
    }

    /** Fills the add-member form (90) for an adult and saves it. */
    static void addAdult(Activity a, String name, String idCard) {
        AppRun.click(a, "添加");
        AppRun.type(root(a), R.id.et_name, name);
        AppRun.type(root(a), R.id.et_sfzh, idCard);
        AppRun.settle();
        a.findViewById(R.id.rl_household_type).performClick();
        AppRun.click(a, "提交");
        AppRun.click(a, "保存");
    }
}
