/*
 * Straight line between the first two stored points; draw and getBounds read points 0 and 1, so
 * the list needs at least two. hitTest first rejects points outside the bounds widened by 5
 * pixels, then accepts a point when its distances to the two ends add up to within 5 of the line's
 * length. serialize, getByteSize and deserialize use the same record as the freehand stroke:
 * colour, mode, width, count, then one packed 32-bit word per point.
 */
package com.gallelor.android.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 直线
 */
public class LineShape extends Shape {
    public LineShape() {
        setLineWidth(3);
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
            // A list shorter than two points throws here; the exception is printed and super.draw
            // still runs.
            canvas.drawLine(((PointF) getPoints().get(0)).x, ((PointF) getPoints().get(0)).y,
                    ((PointF) getPoints().get(1)).x, ((PointF) getPoints().get(1)).y, pt);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.draw(canvas);
    }

    /**
     * 判断鼠标指针是否在图形范围内
     * 通过判断 d1+d2 和 d 是否相等来判断，允许有 5 个像素的误差
     * @param point 鼠标位置
     * @return 是否是自己
     */
    @Override
    public Boolean hitTest(PointF point) {
        // Points outside the bounds, widened by the 5-pixel tolerance, are rejected before the distance check.
        RectF bounds = getBounds();
        bounds.inset(-5, -5);
        if(!bounds.contains(point.x, point.y)){
            return false;
        }
        float x1 = points.get(0).x, x2 = points.get(1).x;
        float y1 = points.get(0).y, y2 = points.get(1).y;
        // d is the segment length truncated to an int; for ends (0,0) and (30,40) it is 50.
        float t = (x1-x2)*(x1-x2) + (y1-y2)*(y1-y2);
        int d = (int)Math.sqrt(t);
        double d1 = Math.sqrt((point.x - x1) * (point.x - x1) + (point.y - y1) * (point.y - y1));
        double d2 = Math.sqrt((point.x - x2) * (point.x - x2) + (point.y - y2) * (point.y - y2));
        // By the triangle inequality, d1 + d2 is never less than the length and equals it on the
        // segment. With ends (0,0) and (30,40), point (15,24) gives d1 ≈ 28.30 and d2 ≈ 21.93, a
        // truncated sum of 50, so the difference is 0 and it hits; point (0,40) passes the bounds
        // check but sums to 70, and 20 fails.
        if ((int)(d1+d2)-d < 5) {
            return true;
        }
        return false;
    }

    /**
     * 获取边框矩形
     * @return 边框矩形
     */
    @Override
    public RectF getBounds() {
        // Built from the two end points in whichever order they were stored, then passed through
        // normalize.
        RectF bounds = new RectF(points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y);
        return normalize(bounds);
    }

    /**
     * 序列化对象
     * 格式 0 - 4：颜色
     *      4 - 5：线型
     *      5 - 6：笔宽
     *      6 - 10：点数
     *      10 - n： 16BIT X + 16BIT Y
     * @param bytes 数据缓存
     * @return 数据大小
     */
    @Override
    public int serialize(byte[] bytes){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        int offset = 0;
        byte [] buffer = null;
        try {
            buffer = intToBytes(rgbToBgr(style.getColor()));
            dos.write(buffer); // 4
            offset += 4;
            dos.write(style.getMode());  // 5
            offset += 1;
            dos.write(style.getLineWidth()); // 6
            offset += 1;
            buffer =  intToBytes(points.size());
            dos.write(buffer);
            offset += 4; // 10
            for (int i = 0; i < points.size(); i++) {
                int writeCode = 0;
                // x keeps its low 16 bits through the mask; y is shifted without a mask, so a
                // negative y such as -2 fills the top half with 0xFFFE and still reads back as -2
                // through the short cast in deserialize.
                writeCode = (int)points.get(i).x & 0xFFFF;
                writeCode |= (int)(points.get(i).y) << 16;
                buffer =  intToBytes(writeCode);
                dos.write(buffer);
                offset += 4; // 10-n
            }
            buffer = bos.toByteArray();
            dos.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.arraycopy(buffer,0 , bytes, 0, offset);
        return offset;
    }

    /**
     * 获取这么多个点会占用多少个字节的空间
     * @return 字节数
     */
    @Override
    public int getByteSize(){
        // Matches the 10 bytes plus 4 per point that serialize writes; a two-point line takes 18
        // bytes.
        return 4 + 1 + 1 +(points.size() + 1) * 4;
    }

    /**
     * 反序列化对象
     * @param bytes 字节数组
     */
    @Override
    public void deserialize(int x, int y, int w, int h, byte[] bytes, int byteOffset){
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
            while(points.size()!= 0){
                points.remove(0);
            }
            for(int index = 0; index < pointCount; index++){
                // A short read stops early, leaving fewer points than pointCount.
                if(dis.read(b) != b.length){
                    break;
                }
                int point = readIntLittleEndian(b);
                points.add(new PointF((short) (point & 0xFFFF), (short) ((point >> 16) & 0xFFFF)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Style is assigned even after a read failure, from the values read so far; x, y, w and h
        // come from the arguments, and flags are reset to 0.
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
