/*
 * Outline ellipse inscribed in the box spanned by the first two points, drawn with drawOval and
 * hit-tested against its outline only.
 */
package com.gallelor.android.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 椭圆
 */
public class OvalShape extends Shape{

    public OvalShape(){
        setLineWidth(7);
    }
    @Override
    public void draw(Canvas canvas){
        try {
            Paint pt = new Paint();
            pt.setStyle(Paint.Style.STROKE);// 设置非填充
            pt.setStrokeWidth(style.getLineWidth());// 笔宽
            pt.setColor(style.getColor());// 颜色
            pt.setAntiAlias(true);// 锯齿不显示
            if(xfermode != null){
                pt.setXfermode(xfermode);
            }
            canvas.drawOval(getBounds(),pt);
        } catch (Exception ex) {
        }
        super.draw(canvas);
    }

    @Override
    public Boolean hitTest(PointF point) {
        RectF bounds = getBounds();
        if(!bounds.contains(point.x, point.y)){
            return false;
        }
        float width = bounds.width();
        float height = bounds.height();
        float x = bounds.centerX();
        float y = bounds.centerY();
        // Tests the outline without division: a point lies on the ellipse when h²(px−cx)² +
        // w²(py−cy)² equals w²h²/4, and it hits when within ±8 of that value. For bounds
        // (0,0,20,10), k1 is 10000, and the top point (10,0) gives exactly 10000. Because the
        // tolerance is fixed, the band grows narrower as the oval grows.
        float k1 = width*width*height*height/4;
        float k2 = height*height*(point.x - x) * (point.x - x) + width*width*(point.y - y) * (point.y - y);
        if(k2 < k1+8 && k2 > k1-8){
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
