package com.talbevan.client.jobs.records;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        AppRun.login("13800001001");
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("provinceName", 0).edit().putString("area_code", "340603").putString("area_id", "340603").commit();
        Activity a = AppRun.open(95, null);
        AppRun.print("95", a);
        AppRun.click(a, "血糖记录");
        AppRun.print("127", a);
        AppRun.click(a, "添加记录");
        AppRun.print("108", a);
        a.findViewById(R.id.edittext).performClick();
        AppRun.settle();
        AppRun.first(a.getWindow().getDecorView(), com.talbevan.client.view.pickerview.WheelView.class).setCurrentItem(2);
        AppRun.click(a, "提交");
        HorizontalScrollView ruler = a.findViewById(R.id.birthruler);
        ruler.scrollTo(86 * 20, 0);
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        AppRun.type(a.getWindow().getDecorView(), R.id.AddbeizhuInfo, "午饭后");
        AppRun.print("108 filled", a);
        AppRun.click(a, "保存");
        AppRun.print("127 again", a);
        AppRun.clickItem(a.getWindow().getDecorView(), "8.6 mmol/L");
        AppRun.print("115", a);
    }
}
