/*
 * Abstract base for drawable shapes that keeps a list of points plus a PageState holding colors,
 * styles, edit mode, scale and offset. Subclasses supply real bounds, hit testing and painting,
 * while the base draw only adds a dashed frame in select or edit mode. moveBy and movePoint change
 * the stored PointF objects in place and record the pointer position in anchor. serialize writes
 * style and points as little-endian bytes with colors in BGR order, getByteSize predicts that
 * length, and deserialize reads the same layout back. The to* helpers map coordinates between
 * canvas space and device space.
 */
package com.gallelor.android.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Xfermode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class Shape {
	/**
	 * Bit values compared against style.getEditMode(): draw reacts to modeSelect and modeEdit, and
	 * deserialize resets the mode to modeNone.
	 */
	final protected int modeNone = 0x00000000;
	final protected int modeCreate = 0x00000001;
	final protected int modeEdit = 0x00000002;
	final protected int modeSelect = 0x00000004;
	
	public static enum ShapeState {
		GST_NONE,
		GST_CREATE,
		GST_EDIT,
		GST_SEL
	}
	
	protected static final int KIND_ZERO  = 0;
	protected static final int KIND_ZERO_ALT  = 0;
	protected static final int KIND_ONE   = 1;
	protected static final int KIND_TWO   = 2;
	protected static final int KIND_TWO_ALT   = 2;
	protected static final int KIND_THREE = 3;
	protected static final int KIND_FOUR  = 4;
	protected static final int KIND_FIVE  = 5;
	protected static final int KIND_SIX  = 6;
	protected static final int KIND_SEVEN  = 7;
	protected static final int KIND_SEVEN_ALT  = 7;
	protected static final int KIND_EIGHT  = 8;
	protected static final int KIND_NINE  = 9;
	protected static final int KIND_TEN  = 10;
	protected static final int KIND_ELEVEN  = 11;
	protected static final int KIND_TWELVE  = 12;
	protected static final int KIND_THIRTEEN  = 13;
	protected static final int KIND_FOURTEEN  = 14;
	protected static final int KIND_FIFTEEN  = 15;
	protected static final int KIND_SIXTEEN  = 16;
	protected static final int KIND_SEVENTEEN  = 17;
	protected static final int KIND_EIGHTEEN  = 18;
	protected static final int KIND_NINETEEN  = 19;
	
	protected Xfermode xfermode = null;
	
	protected PageState style = new PageState();
	protected List<PointF> points = new ArrayList<PointF>();
	
	//移动的锚点
	protected PointF anchor = new PointF(0, 0);
	/**
	 * Starts at -1; this class only stores the value through its getter and setter.
	 */
	protected int selectedIndex = -1;
	
	private boolean selected = false; 
	
	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * The dashed frame uses a fixed color and getBounds(), so with the base getBounds it is a zero
	 * rectangle at the origin; subclasses call super.draw after painting themselves.
	 */
	public void draw(Canvas canvas){
		if(style.getEditMode() == modeSelect || style.getEditMode() == modeEdit ) {
				Paint p = new Paint();
				p.setStyle(Paint.Style.STROKE);
				p.setColor(0xFFFF0FEF);
				p.setAntiAlias(true);
				p.setPathEffect(new DashPathEffect(new float[] {5, 5, 5, 5},1));
				RectF bounds = this.getBounds();
				// The frame is pushed one pixel plus half the stroke outside the bounds so it does
				// not overlap the outline, e.g. frame width 4 gives inset -3, growing each side by
				// 3.
				float inset = - 1 - style.getFrameWidth() / 2;
				bounds.inset(inset, inset);
				canvas.drawRect(bounds, p);
		}
	}
	
	public void addPoint(PointF point) {
		points.add(point);
	}
	
	/**
	 * An out-of-range index is ignored without any error.
	 */
	public void setPoint(int index, PointF point) {
		if(index < 0 || index >= points.size())
			return;
		
		points.set(index, point);
	}
	
	/**
	 * The base shape reports every point as a hit; subclasses narrow this.
	 */
	public Boolean hitTest(PointF point) {
		return true;
	}
	
	public RectF getBounds() {
		return new RectF(0, 0, 0, 0);
	}
	
	/**
	 * Shifts each point by point minus offset and then stores point as the anchor, so a drag
	 * handler can pass the previous anchor as offset on the next event; e.g. offset (10,10) and
	 * point (15,12) move every point by (5,2).
	 */
	public void moveBy(PointF point, PointF offset) {
		for (PointF other : points) {
			other.x += point.x - offset.x;
			other.y += point.y - offset.y;
		}
		anchor = point;
	}
	
	public void removeLastPoint() {
		if(points.size() > 0)
			points.remove(points.size() - 1);
	}
	
	/**
	 * Same delta rule as moveBy, applied only to the point at index; an invalid index leaves both
	 * the point and the anchor unchanged.
	 */
	public void movePoint(int index, PointF point, PointF offset) {
		if(index < 0 || index >= points.size())
			return;
		points.get(index).x += point.x - offset.x;
		points.get(index).y += point.y - offset.y;
		
		anchor = point;
	}
	
	/**
	 * Layout: 4-byte frame color, 1-byte frame style, 1-byte frame width, 4-byte fill color,
	 * 1-byte fill style, 4-byte point count, then 4 bytes per point, so 15 + 4n bytes, which
	 * matches getByteSize; msg must be at least that long.
	 */
	public int serialize(byte[] msg) {
		
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream  dout = new DataOutputStream(bout);
		
		byte temp[] = null;
		int cur = 0;
		
		try {
			temp = Shape.intToBytes(rgbToBgr(style.getFrameColor()));
			dout.write(temp);
			cur += 4;
			// DataOutputStream.write(int) keeps only the low 8 bits, so style and width values are
			// sent as single bytes.
			dout.write(style.getFrameStyle());
			cur += 1;
			dout.write(style.getFrameWidth());
			cur += 1;
			temp = Shape.intToBytes(rgbToBgr(style.getFillColor()));
			dout.write(temp);
			cur += 4;
			dout.write(style.getFillStyle());
			cur += 1;
			temp = Shape.intToBytes(points.size());
			dout.write(temp);
			cur += 4;
			
			for (int i = 0; i < points.size(); i++) {
				int point = 0;
				// Each coordinate is truncated to int and stored as a 16-bit two's-complement
				// value, x in the low half and y in the high half; e.g. x = -3 becomes 65533
				// (0xFFFD).
				int x = points.get(i).x >= 0 ? (int)points.get(i).x : (((int)points.get(i).x + 65536) & 0x0000FFFF);
				int y = points.get(i).y >= 0 ? (int)points.get(i).y : ((int)points.get(i).y + 65536);
				point = x | (y << 16);
				temp = Shape.intToBytes(point);
				dout.write(temp);
				cur += 4;
			}

			temp = bout.toByteArray();
			
			dout.close();
			bout.close();
		} catch(IOException e) {
			e.printStackTrace();
		}
		
		System.arraycopy(temp, 0, msg, 0, cur);
		return cur;
	}
	
	public int getByteSize(){
		int size = (points.size() + 3) * 4 + 3; 
		return size;
	}
	
	/**
	 * Reads the serialize layout; len is not consulted, the stream runs to the end of body. Style
	 * fields are assigned after the try block, so values read before an IOException are still
	 * applied and unread ones stay 0.
	 */
	public void deserialize(int ownerID, int seqNo, int type, int mode, byte[] body, int len) {
		
		byte[] temp = new byte[4];
		
		ByteArrayInputStream bin = new ByteArrayInputStream(body);
		DataInputStream din = new DataInputStream(bin);
		
		int frameStyle = 0, frameWidth = 0, fillStyle = 0;
		int frameColor = 0, fillColor = 0;
		
		try {
			din.read(temp);
			frameColor = readIntLittleEndian(temp);
			frameStyle = din.read();
			frameWidth = din.read();
			din.read(temp);
			fillColor = readIntLittleEndian(temp);
			fillStyle = din.read();
			din.read(temp);
			// The point count is capped by the bytes left, so a count of 10 with only 8 bytes
			// remaining reads 2 points.
			int size = Math.min(readIntLittleEndian(temp), din.available() / 4);
			
			// The list is emptied in place, so a list handed in through setPoints is cleared as
			// well.
			while (points.size() != 0) {
				points.remove(0);
			}
			
			for (int i = 0; i < size; i++) {
				din.read(temp);
				int point = readIntLittleEndian(temp);
				
				// Casting each 16-bit half to short restores the sign, e.g. 0xFFFD becomes -3.0.
				PointF tempP = new PointF((short)(point & 0x0000FFFF), (short)((point >> 16) & 0x0000FFFF));
				points.add(tempP);
			}
			
		} catch(IOException e) {
			e.printStackTrace();
		}

		this.style.setFrameColor(bgrToRgb(frameColor));
		this.style.setFrameStyle(frameStyle);
		this.style.setFrameWidth(frameWidth);
		this.style.setFillColor(bgrToRgb(fillColor));
		this.style.setFillStyle(fillStyle);
		this.style.setType(type);
		this.style.setMode(mode);
		// A received shape starts with no edit mode, so draw shows no selection frame for it.
		this.style.setEditMode(modeNone);
		this.style.setOwnerId(ownerID);
		this.style.setSeqNo(seqNo);
	}

	public PageState getStyle() {
		return style;
	}

	public void setStyle(PageState style) {
		this.style = style;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public List<PointF> getPoints() {
		return points;
	}

	public void setPoints(List<PointF> points) {
		this.points = points;
	}

	public PointF getAnchor() {
		return anchor;
	}

	public void setAnchor(PointF anchor) {
		this.anchor = anchor;
	}
	
	public int getLineWidth() {
		return style.getLineWidth();
	}
	
	public void setLineWidth(int lineWidth) {
		style.setLineWidth(lineWidth);
	}
	
	public int getMode() {
		return style.getEditMode();
	}
	
	public void setMode(int mode) {
		style.setEditMode(mode);
	}

	public Xfermode getXfermode() {
		return xfermode;
	}

	public void setXfermode(Xfermode xfermode) {
		this.xfermode = xfermode;
	}
	//the x1 and x2 maybe not the right and left that on the screen.
	public RectF normalize(RectF rectf) {
		
        // Returns a copy whose left <= right and top <= bottom; the argument is not modified.
        RectF region = new RectF(rectf);
        if(rectf.left > rectf.right) {
        	region.left = rectf.right;
        	region.right = rectf.left;
        }
        if(rectf.top > rectf.bottom) {
        	region.top = rectf.bottom;
        	region.bottom = rectf.top;
        }
        return region;
    }
	
	/**
	 * Device = canvas * scale + offset; e.g. scale 2, offset 10 maps 5 to 20. The rectangle is
	 * changed in place.
	 */
	public void toDeviceRect(RectF rectf) {
		
		rectf.left = rectf.left * style.getScaleX() + style.getOffset().x;
		rectf.right = rectf.right * style.getScaleX() + style.getOffset().x;

		rectf.top = rectf.top * style.getScaleY() + style.getOffset().y;
		rectf.bottom = rectf.bottom * style.getScaleY() + style.getOffset().y;
	}
	
	/**
	 * Inverse of toDeviceRect: (20 - 10) / 2 gives back 5; a zero scale produces infinite or NaN
	 * coordinates.
	 */
	public void toCanvasRect(RectF rectf) {
		
		rectf.left = (rectf.left - style.getOffset().x) / style.getScaleX();
		rectf.right = (rectf.right - style.getOffset().x) / style.getScaleX();

		rectf.top = (rectf.top - style.getOffset().y) / style.getScaleY();
		rectf.bottom = (rectf.bottom - style.getOffset().y) / style.getScaleY();
	}
	
	public void toDevicePoint(PointF pointf) {
		
		pointf.x = pointf.x * style.getScaleX() + style.getOffset().x;
		pointf.y = pointf.y * style.getScaleY() + style.getOffset().y;
	}
	
	public void toCanvasPoint(PointF pointf) {
		
		pointf.x = (pointf.x - style.getOffset().x) / style.getScaleX();
		pointf.y = (pointf.y - style.getOffset().y) / style.getScaleY();
	}
	
	/**
	 * bytes[0] is the most significant byte; the array needs at least 4 elements.
	 */
	public static int readIntBigEndian(byte[] bytes) {
		int readVal = 0 ;
		readVal |= bytes[0] & 0xff;
		readVal = readVal << 8;
		
		readVal |= bytes[1] & 0xff;
		readVal = readVal << 8;
		
		readVal |= bytes[2] & 0xff;
		readVal = readVal << 8;
		
		readVal |= bytes[3] & 0xff;
		
		return readVal;
	}
	
	/**
	 * bytes[0] is the least significant byte, e.g. {0x01,0x02,0x03,0x04} reads as 0x04030201; this
	 * is the counterpart of intToBytes.
	 */
	public static int readIntLittleEndian(byte[] bytes) {
		int readVal = 0 ;
		readVal |= bytes[3] & 0xff;
		readVal = readVal << 8;
		
		readVal |= bytes[2] & 0xff;
		readVal = readVal << 8;
		
		readVal |= bytes[1] & 0xff;
		readVal = readVal << 8;
		
		readVal |= bytes[0] & 0xff;
		
		return readVal;
	}
	
	/**
	 * Little-endian split; the sign extension from the last shift is harmless because the cast
	 * keeps only the low 8 bits.
	 */
	public static byte[] intToBytes(int value) {
		byte[] bytes = new byte[4];  
		
		bytes[0] = (byte) (value & 0xFF);
		bytes[1] = (byte) ((value & 0xFF00) >> 8);
		bytes[2] = (byte) ((value & 0xFF0000) >> 16);
		bytes[3] = (byte) ((value & 0xFF000000) >> 24);
		
		return bytes;  
	}
	
	/*将RGB颜色转换成蓝绿红结构BGR*/
	public static int rgbToBgr(int rgbColor) {
		// Alpha is dropped and red moves to the low byte, e.g. 0xFF112233 becomes 0x00332211.
		int bgrColor = 0;
		int red = Color.red(rgbColor);
		int green = Color.green(rgbColor);
		int blue = Color.blue(rgbColor);
		bgrColor = (blue << 16) | (green << 8) | red;
		return bgrColor;
	}
	
	/*将蓝绿红结构BGR转换成RGB颜色*/
	public static int bgrToRgb(int bgrColor) {
		// Color.rgb sets alpha to 255, so 0x332211 becomes 0xFF112233 and any transparency sent is
		// lost.
		int red = bgrColor & 0xFF;
		int green = (bgrColor >> 8) & 0xFF;
		int blue = (bgrColor >> 16) & 0xFF;
		int rgbColor = Color.rgb(red, green, blue);
		return rgbColor;  
	}
}
