package com.talbevan.client.uiframe;

import android.content.Context;
import android.util.AttributeSet;

import com.talbevan.client.R;
import com.daltalix.chart.ADFetalHeartPlayChart;

/**
 * Fetal heart playback chart that differs from its parent only in the layout id returned by getLayoutId().
 */
public class ModifyColorPlayView extends ADFetalHeartPlayChart {

    public ModifyColorPlayView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ModifyColorPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModifyColorPlayView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_change_color_r_p;
    }

}
