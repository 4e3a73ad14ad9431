package com.gallelor.android.shapes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;

/**
 * 图片: a picture on the whiteboard between its two corner points. On the wire it is the two
 * points followed by the picture as PNG.
 */
public class ImageShape extends Shape {
	private Bitmap bitmap;
	private byte[] encoded;

	/**
	 * Places bitmap with its top left corner at position, width by height (0 keeps the bitmap's
	 * own size). encoded is the picture as PNG or JPEG when known, else it is made from bitmap.
	 * Returns false when there is no bitmap.
	 */
	public boolean setImage(Bitmap bitmap, Point position, int width, int height, byte[] encoded, boolean selected) {
		if (bitmap == null) {
			return false;
		}
		this.bitmap = bitmap;
		this.encoded = encoded;
		int w = width > 0 ? width : bitmap.getWidth();
		int h = height > 0 ? height : bitmap.getHeight();
		points.clear();
		points.add(new PointF(position.x, position.y));
		points.add(new PointF(position.x + w, position.y + h));
		setSelected(selected);
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null && points.size() >= 2) {
			Paint p = new Paint();
			p.setFilterBitmap(true);
			canvas.drawBitmap(bitmap, null, getBounds(), p);
		}
		super.draw(canvas);
	}

	@Override
	public RectF getBounds() {
		if (points.size() < 2) {
			return new RectF(0, 0, 0, 0);
		}
		return normalize(new RectF(points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y));
	}

	private byte[] imageBytes() {
		if (encoded == null && bitmap != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			encoded = out.toByteArray();
		}
		return encoded == null ? new byte[0] : encoded;
	}

	@Override
	public int getByteSize() {
		return 4 + 4 * points.size() + 4 + imageBytes().length;
	}

	/** Point count, the points (x low and y high 16 bits), the picture length and the picture. */
	@Override
	public int serialize(byte[] msg) {
		int pos = 0;
		System.arraycopy(intToBytes(points.size()), 0, msg, pos, 4);
		pos += 4;
		for (PointF p : points) {
			int packed = (((int) p.x) & 0xFFFF) | (((int) p.y) << 16);
			System.arraycopy(intToBytes(packed), 0, msg, pos, 4);
			pos += 4;
		}
		byte[] image = imageBytes();
		System.arraycopy(intToBytes(image.length), 0, msg, pos, 4);
		pos += 4;
		System.arraycopy(image, 0, msg, pos, image.length);
		return pos + image.length;
	}

	@Override
	public void deserialize(int x, int y, int w, int h, byte[] body, int len) {
		byte[] temp = new byte[4];
		if (len < 4) {
			return;
		}
		System.arraycopy(body, 0, temp, 0, 4);
		int count = readIntLittleEndian(temp);
		int pos = 4;
		points.clear();
		for (int i = 0; i < count && pos + 4 <= len; i++) {
			System.arraycopy(body, pos, temp, 0, 4);
			pos += 4;
			int packed = readIntLittleEndian(temp);
			points.add(new PointF((short) (packed & 0xFFFF), (short) ((packed >> 16) & 0xFFFF)));
		}
		if (pos + 4 > len) {
			return;
		}
		System.arraycopy(body, pos, temp, 0, 4);
		pos += 4;
		int imageLength = readIntLittleEndian(temp);
		if (imageLength <= 0 || imageLength > len - pos) {
			return;
		}
		encoded = new byte[imageLength];
		System.arraycopy(body, pos, encoded, 0, imageLength);
		bitmap = BitmapFactory.decodeByteArray(encoded, 0, imageLength);
	}
}
