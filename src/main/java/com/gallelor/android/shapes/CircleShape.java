package com.gallelor.android.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 圆形
 */
public class CircleShape extends RectShape {
    public CircleShape() {
        setLineWidth(18);
    }
    /**
     * Always draws red with stroke width 2 and the default paint style, ignoring the style's
     * colour and line width. The radius is half the width, so the height plays no part.
     */
    @Override
    public void draw(Canvas canvas) {
        try {
            Paint pt = new Paint();
            pt.setStrokeWidth(2f);
            pt.setColor(Color.RED);
            pt.setAntiAlias(true);
            if(xfermode != null){
                pt.setXfermode(xfermode);
            }
            RectF bounds = getBounds();
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.abs(bounds.width()) / 2,
                    pt);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public RectF getBounds() {
        return super.getBounds();
    }
}
