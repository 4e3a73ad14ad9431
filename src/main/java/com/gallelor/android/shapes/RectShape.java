/*
 * Outline rectangle spanned by the first two points, drawn through the normalized bounds and hit
 * only near its edge.
 */
package com.gallelor.android.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 矩形
 */
public class RectShape extends Shape{

    /**
     * Subclasses such as CircleShape set their own width after this runs.
     */
    public RectShape(){
        setLineWidth(4);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            Paint pt = new Paint();
            pt.setStyle(Paint.Style.STROKE);// 设置非填充
            pt.setStrokeWidth(style.getLineWidth());// 笔宽
            pt.setColor(style.getColor());// 颜色
            pt.setAntiAlias(true);// 锯齿不显示
            if(xfermode != null){
                pt.setXfermode(xfermode);
            }
            canvas.drawRect(getBounds(),pt);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.draw(canvas);
    }

    @Override
    public Boolean hitTest(PointF point) {
        // Points outside the bounds are rejected first, so only the 3-pixel band just inside the
        // edge counts; for bounds (0,0,100,50), (1,20) hits, while the centre (50,25) and a point
        // 2 pixels outside miss.
        RectF bounds = getBounds();
        if(!bounds.contains(point.x, point.y)){
            return false;
        }
        RectF inner = new RectF(bounds);
        RectF outer = new RectF(bounds);
        inner.inset(3,3);
        outer.inset(-3,-3);
        if(outer.contains(point.x, point.y) && !inner.contains(point.x, point.y)){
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
