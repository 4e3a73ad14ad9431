/*
 * Plays a short entrance animation on a view.
 */
package com.talbevan.client.tool;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 卡片等区块出现时的弹出效果
 */
public class PopupUtils {

    /** 从中心放大淡入 */
    public static void adjustView(Context context, View view) {
        AnimationSet set = new AnimationSet(true);
        // Pivots at half the view's own width and height, so the view grows from 90% to full size
        // around its center while fading in.
        set.addAnimation(new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        // The duration is the platform's short animation time; the context is used only to read
        // it.
        set.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        view.startAnimation(set);
    }
}
