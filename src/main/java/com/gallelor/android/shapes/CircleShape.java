package com.gallelor.android.shapes;

import android.graphics.Canvas;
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
     * Draws the outline in the style's colour and line width. The radius is half the width, so the
     * height plays no part.
     */
    @Override
    public void draw(Canvas canvas) {
        try {
            Paint pt = new Paint();
            pt.setStyle(Paint.Style.STROKE);// 设置非填充
            pt.setStrokeWidth(style.getLineWidth());// 笔宽
            pt.setColor(style.getColor());// 颜色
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
