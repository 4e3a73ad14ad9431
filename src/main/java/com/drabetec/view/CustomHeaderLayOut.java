/*
 * Builds a header bar entirely in code. A text button on the left finishes the hosting Activity. A
 * camera icon on the right passes its taps on to a listener that callers set later. Both children
 * span the bar's full height, and nothing is inflated from XML.
 */
package com.drabetec.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 采集界面标题栏：左边返回，右边切换摄像头
 */
public class CustomHeaderLayOut extends RelativeLayout {

    /**
     * This is null until setRightImageClickListener is called, and taps on the icon before then
     * are ignored.
     */
    private OnRightImageClickListener mRightImageClickListener;

    /**
     * 右侧图标单击
     */
    public interface OnRightImageClickListener {
        void onClick(View view);
    }

    public CustomHeaderLayOut(Context context) {
        this(context, null);
    }

    public CustomHeaderLayOut(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(24, 0, 24, 0);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A context that is not an Activity, such as an application context, makes the
                // back tap do nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        // The MATCH_PARENT height lets the vertically centred text sit in the middle of the whole
        // bar.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, backParams);

        ImageView right = new ImageView(context);
        right.setImageResource(android.R.drawable.ic_menu_camera);
        right.setContentDescription("切换摄像头");
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightImageClickListener != null) {
                    mRightImageClickListener.onClick(v);
                }
            }
        });
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(right, rightParams);
    }

    /**
     * This replaces any earlier listener, and passing null turns the icon's taps off again.
     */
    public void setRightImageClickListener(OnRightImageClickListener listener) {
        mRightImageClickListener = listener;
    }
}
