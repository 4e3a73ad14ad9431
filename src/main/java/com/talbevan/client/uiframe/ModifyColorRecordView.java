package com.talbevan.client.uiframe;

import android.content.Context;
import android.util.AttributeSet;

import com.talbevan.client.R;
import com.daltalix.chart.ADFetalHeartChart;

/**
 * Fetal heart chart that differs from its parent only in the layout id returned by getLayoutId().
 */
public class ModifyColorRecordView extends ADFetalHeartChart {

    public ModifyColorRecordView(Context context) {
        super(context);
    }

    public ModifyColorRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModifyColorRecordView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_change_color_r_c;
    }

}
