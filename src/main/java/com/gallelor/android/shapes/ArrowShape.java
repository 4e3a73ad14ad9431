package com.gallelor.android.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * 箭头: a line from the first point to the second with a head at the second; it is sent as a line.
 */
public class ArrowShape extends LineShape {

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (points.size() < 2) {
			return;
		}
		PointF from = points.get(0);
		PointF to = points.get(1);
		double angle = Math.atan2(to.y - from.y, to.x - from.x);
		float head = 4 * style.getLineWidth() + 8;
		Path path = new Path();
		path.moveTo(to.x, to.y);
		path.lineTo((float) (to.x - head * Math.cos(angle - Math.PI / 6)), (float) (to.y - head * Math.sin(angle - Math.PI / 6)));
		path.lineTo((float) (to.x - head * Math.cos(angle + Math.PI / 6)), (float) (to.y - head * Math.sin(angle + Math.PI / 6)));
		path.close();
		Paint pt = new Paint();
		pt.setStyle(Paint.Style.FILL);
		pt.setColor(style.getColor());
		pt.setAntiAlias(true);
		if (xfermode != null) {
			pt.setXfermode(xfermode);
		}
		canvas.drawPath(path, pt);
	}
}
