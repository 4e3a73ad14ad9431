/*
 * Dashed selection rectangle over the first two points; it ignores the style colour and width,
 * counts any interior point as a hit, and adds nothing to the byte format.
 */
package com.gallelor.android.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 选择框
 */
public class SelectionBox extends Shape{

    public SelectionBox(){
        setLineWidth(0);
    }
    @Override
    public void draw(Canvas canvas) {
        try {
            Paint pt = new Paint();
            pt.setAntiAlias(true);
            // Dashes and gaps of 5 pixels with phase 1, drawn as a 1-pixel black stroke whatever
            // the style holds.
            PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 },
                    1);
            pt.setPathEffect(effects);
            pt.setColor(Color.BLACK);
            pt.setStrokeWidth(1);
            pt.setStyle(Paint.Style.STROKE);
            pt.setAntiAlias(true);
            canvas.drawRect(getBounds(),pt);
        } catch (Exception ex) {
        }
        super.draw(canvas);
    }

    @Override
    public Boolean hitTest(PointF point) {
        // The whole interior counts as a hit, not only the edge as in RectShape.
        return getBounds().contains(point.x, point.y);
    }

    @Override
    public RectF getBounds() {
        RectF bounds = new RectF(points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y);
        return normalize(bounds);
    }

    /**
     * Writes nothing and reports 0 bytes, matching getByteSize, so a selection box takes no space
     * in a serialized record; deserialize likewise leaves it unchanged.
     */
    @Override
    public int serialize(byte[] bytes) {
        return 0;
    }

    @Override
    public int getByteSize(){
        return 0;
    }

    @Override
    public void deserialize(int x, int y, int w, int h, byte[] bytes, int byteOffset) {

    }
}
