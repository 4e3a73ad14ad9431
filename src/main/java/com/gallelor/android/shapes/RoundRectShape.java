/*
 * Rounded outline rectangle over the first two points, with corner radii a quarter of the width
 * and of the height.
 */
package com.gallelor.android.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 圆角矩形
 */
public class RoundRectShape extends Shape {

    public RoundRectShape() {
        setLineWidth(5);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            Paint pt = new Paint();
            pt.setStyle(Paint.Style.STROKE);// 设置非填充
            pt.setStrokeWidth(style.getLineWidth());// 笔宽
            pt.setColor(style.getColor());// 颜色
            pt.setAntiAlias(true);// 锯齿不显示
            // For bounds 80 by 40 the corner radii are 20 and 10; getBounds is computed afresh for
            // each argument.
            canvas.drawRoundRect(getBounds(), getBounds().width() / 4,
                    getBounds().height() / 4, pt);
        } catch (Exception ex) {
        }
        super.draw(canvas);
    }

    @Override
    public Boolean hitTest(PointF point) {
        // Same test as RectShape: a hit needs the point inside the bounds and within 3 pixels of
        // their edge, measured against the square bounds, so points in the cut-off corners can
        // still hit.
        RectF bounds = getBounds();
        if (!bounds.contains(point.x, point.y)) {
            return false;
        }
        RectF inner = new RectF(bounds);
        RectF outer = new RectF(bounds);
        inner.inset(3, 3);
        outer.inset(-3, -3);
        if (outer.contains(point.x, point.y) && !inner.contains(point.x, point.y)) {
            return true;
        }
        return false;
    }

    @Override
    public RectF getBounds() {
        RectF bounds = new RectF(points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y);
        return normalize(bounds);
    }
}
