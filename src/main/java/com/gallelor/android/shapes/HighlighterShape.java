/*
 * Highlighter stroke that reuses the freehand points, bounds, hit test and byte format, but draws
 * a wide 16-pixel line with multiply blending unless another blend mode has been set.
 */
package com.gallelor.android.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 荧光笔
 */
public class HighlighterShape extends FreehandShape {

    public HighlighterShape(){
        setLineWidth(16);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            Paint pt = new Paint();
            pt.setStyle(Paint.Style.STROKE);// 设置非填充
            pt.setStrokeWidth(style.getLineWidth());// 笔宽
            pt.setColor(style.getColor());// 颜色
            pt.setAntiAlias(true);// 锯齿不显示
            pt.setStrokeCap(Paint.Cap.ROUND);//端点点形状为圆形
            pt.setStrokeJoin(Paint.Join.ROUND);//拐点为圆形
            // Multiply blending darkens what lies beneath instead of covering it, so marks
            // underneath stay visible through the colour.
            if (xfermode == null) {
                pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            } else {
                pt.setXfermode(xfermode);
            }
            Path path = new Path();
            path.moveTo(points.get(0).x, points.get(0).y);
            for (PointF point : points) {
                path.lineTo(point.x, point.y);
            }
            // No separate dot is drawn and super.draw is not called; FreehandShape.draw would
            // stroke the path a second time with the plain paint.
            canvas.save();
            canvas.drawPath(path, pt); // 线
            canvas.restore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
