/*
 * Freehand stroke kept as an ordered list of points. It draws as a round-capped polyline,
 * hit-tests against the bounding box of all its points, and round-trips through a flat byte
 * record. draw, hitTest and getBounds all read points.get(0) first, so each needs at least one
 * point. deserialize clears and refills points, then overwrites the shared style from the record
 * and from the placement passed in.
 */
package com.gallelor.android.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 自由形状
 */
public class FreehandShape extends Shape {

    public FreehandShape() {
        setLineWidth(2);
    }

    /**
     * 绘制
     *
     * @param canvas 画布
     */
    @Override
    public void draw(Canvas canvas) {
        try {
            Paint pt = new Paint();
            pt.setStyle(Paint.Style.STROKE);// 设置非填充
            pt.setStrokeWidth(style.getLineWidth());// 笔宽
            pt.setColor(style.getColor());// 颜色
            pt.setAntiAlias(true);// 锯齿不显示
            // Round caps let the single dot drawn below show as a disc, and round joins smooth
            // sharp turns between samples.
            pt.setStrokeCap(Paint.Cap.ROUND);//端点点形状为圆形
            pt.setStrokeJoin(Paint.Join.ROUND);//拐点为圆形
            if(xfermode != null){
                pt.setXfermode(xfermode);
            }
            Path path = new Path();
            // The path starts at the first point and then visits every point again, the first one
            // included, as a zero-length segment.
            path.moveTo(points.get(0).x, points.get(0).y);
            for (PointF point : points) {
                path.lineTo(point.x, point.y);
            }
            canvas.save();
            // The first point is also drawn on its own, so a tap with one sample still leaves a
            // mark; an empty list throws here, and the exception is only printed.
            canvas.drawPoint(points.get(0).x, points.get(0).y, pt); // 点
            canvas.drawPath(path, pt); // 线
            canvas.restore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.draw(canvas);
    }

    /**
     * 判断鼠标指针是否在图形范围内
     *
     * @param point 鼠标位置
     * @return 是否是自己
     */
    @Override
    public Boolean hitTest(PointF point) {
        // Uses the axis-aligned bounds rather than the distance to the stroke, so a point inside a
        // loop, or in the empty corner beside a diagonal, also counts as a hit.
        return getBounds().contains(point.x, point.y);
    }


    /**
     * 获取边框矩形
     *
     * @return 边框矩形
     */
    @Override
    public RectF getBounds() {
        // Scans every point for the smallest and largest x and y; for (5,2), (1,8) and (3,0) the
        // result is left 1, top 0, right 5, bottom 8.
        float x1, y1, x2, y2;
        x1 = x2 = points.get(0).x;
        y1 = y2 = points.get(0).y;
        for (PointF point : points) {
            if (x1 >= point.x) {
                x1 = point.x;
            }
            if (y1 >= point.y) {
                y1 = point.y;
            }
            if (x2 <= point.x) {
                x2 = point.x;
            }
            if (y2 <= point.y) {
                y2 = point.y;
            }
        }
        return new RectF(x1, y1, x2, y2);
    }

    /**
     * 序列化对象
     * 格式 0 - 4：颜色
     * 4 - 5：线型
     * 5 - 6：笔宽
     * 6 - 10：点数
     * 10 - n： 16BIT X + 16BIT Y
     *
     * @param bytes 数据缓存
     * @return 数据大小
     */
    @Override
    public int serialize(byte[] bytes) {
        // Record layout is 4 colour bytes converted with rgbToBgr, 1 mode byte, 1 line width byte,
        // 4 bytes of point count, then 4 bytes per point; offset counts the bytes written, and the
        // caller's array must hold that many.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        int offset = 0;
        byte[] buffer = null;
        try {
            buffer = intToBytes(rgbToBgr(style.getColor()));
            dos.write(buffer); // 4
            offset += 4;
            // DataOutputStream.write(int) keeps only the low 8 bits, so mode and line width are
            // stored modulo 256.
            dos.write(style.getMode());  // 5
            offset += 1;
            dos.write(style.getLineWidth()); // 6
            offset += 1;
            buffer = intToBytes(points.size());
            dos.write(buffer);
            offset += 4; // 10
            for (int i = 0; i < points.size(); i++) {
                int writeCode = 0;
                // Coordinates are truncated to int and kept as 16-bit two's complement, with x in
                // the low half and y in the high half; x = -3 becomes 0xFFFD and reads back as -3
                // through the short cast in deserialize.
                writeCode = points.get(i).x >= 0 ? (int) points.get(i).x : ((int) (points.get(i).x) + 0x10000) & 0xFFFF;
                writeCode |= (points.get(i).y >= 0 ? (int) points.get(i).y : (int) (points.get(i).y) + 0x10000) << 16;
                buffer = intToBytes(writeCode);
                dos.write(buffer);
                offset += 4; // 10-n
            }
            buffer = bos.toByteArray();
            dos.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.arraycopy(buffer, 0, bytes, 0, offset);
        return offset;
    }

    /**
     * 获取这么多个点会占用多少个字节的空间
     *
     * @return 字节数
     */
    @Override
    public int getByteSize() {
        // Equals 10 bytes plus 4 per point, the same count serialize writes; three points take 22
        // bytes.
        return 4 + 1 + 1 + (points.size() + 1) * 4;
    }

    /**
     * 反序列化对象
     *
     * @param bytes 字节数组
     */
    @Override
    public void deserialize(int x, int y, int w, int h, byte[] bytes, int bytesOffset) {
        byte[] b = new byte[4];
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bis);
        int mode = 0, color = 0, width = 0, pointCount;

        try {
            dis.read(b);
            color = readIntLittleEndian(b);
            mode = dis.read();
            width = dis.read();
            dis.read(b);
            pointCount = readIntLittleEndian(b);
            while (points.size() != 0) {
                points.remove(0);
            }
            for (int index = 0; index < pointCount; index++) {
                // A short read ends the loop, so a truncated record yields fewer points than
                // pointCount instead of an error.
                if (dis.read(b) != b.length) {
                    break;
                }
                int point = readIntLittleEndian(b);
                points.add(new PointF((short) (point & 0xFFFF), (short) ((point >> 16) & 0xFFFF)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Style is assigned even after a read failure, using whatever values were read before it;
        // position and size come from the arguments, and flags are reset to 0.
        style.setColor(bgrToRgb(color));
        style.setMode(mode);
        style.setLineWidth(width);
        style.setWidth(w);
        style.setHeight(h);
        style.setFlags(0);
        style.setX(x);
        style.setY(y);
    }
}
