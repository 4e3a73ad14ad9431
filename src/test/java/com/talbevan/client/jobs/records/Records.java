package com.talbevan.client.jobs.records;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.talbevan.client.AppRun;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the health-record tests. */
final class Records {
    private Records() {
    }

    /** Starts the app, signs 王伟 in and opens the health hub (95) from the home page's 健康档案. */
    static Activity hub() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "健康档案");
        return AppRun.follow(main);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** What a chart was given to draw: each data set as "label=[values]". */
    static List<String> chart(Object chart) throws Exception {
        Field f = Chart.class.getDeclaredField("data");
        f.setAccessible(true);
        ChartData<?> data = (ChartData<?>) f.get(chart);
        List<String> out = new ArrayList<>();
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            List<Float> values = new ArrayList<>();
            for (Entry e : set.getEntries()) {
                values.add(e.getVal());
            }
            out.add(set.getLabel() + "=" + values);
        }
        return out;
    }

    /** Drags the ruler with id to scroll x, as a finger does. */
    static void ruler(Activity a, int id, int x) {
        HorizontalScrollView ruler = a.findViewById(id);
        ruler.scrollTo(x, 0);
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
    }

    /** Taps the row of the shown list under root whose view shows text, on screen or not. */
    static void row(View root, String text) {
        AdapterView<?> list = shown(root, AdapterView.class);
        RecyclerView rv = shown(root, RecyclerView.class);
        if (list == null && rv != null) {
            for (int i = 0; i < rv.getAdapter().getItemCount() && AppRun.find(rv, text) == null; i++) {
                rv.scrollToPosition(i);
                AppRun.settle();
            }
            AppRun.click(rv, text);
            return;
        }
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, list);
            if (AppRun.find(v, text) != null) {
                list.performItemClick(v, i, adapter.getItemId(i));
                AppRun.settle();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\"");
    }

    /** The first shown view of type c under root. */
    static <V extends View> V shown(View root, Class<V> c) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (c.isInstance(root)) {
            return c.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = shown(((ViewGroup) root).getChildAt(i), c);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
