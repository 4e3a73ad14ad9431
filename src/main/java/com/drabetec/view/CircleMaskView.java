/*
 * Dims the whole view with translucent black and cuts a transparent circle out of its centre, so
 * whatever lies beneath the view shows through there.
 */
package com.drabetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * 取景遮罩：半透明底色，中间留出圆形取景区
 */
public class CircleMaskView extends View {

    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleMaskView(Context context) {
        this(context, null);
    }

    public CircleMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // CLEAR sets the circle's pixels to transparent, and the software layer keeps that erase
        // inside this view's own buffer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0x99000000);
        // For example, a 1080×1920 view gets radius 432, centred at (540, 960).
        float radius = Math.min(getWidth(), getHeight()) * 0.4f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mClearPaint);
    }
}
