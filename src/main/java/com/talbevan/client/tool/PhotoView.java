/*
 * An ImageView fixed to FIT_CENTER, which scales the image to fit inside the view while keeping
 * its aspect ratio.
 */
package com.talbevan.client.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片预览页的大图, 按比例居中完整显示
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
