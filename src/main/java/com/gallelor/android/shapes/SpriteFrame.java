package com.gallelor.android.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A SpriteFrame contains the necessary frame information to draw a single 
 * animation frame for a sprite.
 */
public class SpriteFrame {
	/**
	 * The layer field picks which bitmap draw() uses: 0 tertiary, 1 primary, 2 secondary. Any
	 * other value draws the primary.
	 */
	protected static final int STATE_TERTIARY  = 0;
	protected static final int STATE_PRIMARY   = 1;
	protected static final int STATE_SECONDARY = 2;

	private Bitmap bitmap;
	private Bitmap bitmapSecondary;
	private Bitmap bitmapTertiary;
	private Rect bounds;
	private Rect srcRect;
	private int layer;
	private int type;
	private Point offset;
	
	/*
	 * Constructor for a frame of only a single state sprite
	 * @param type the type of shape this represents
	 * @param image the image file for this shape
	 */
	public SpriteFrame(int type, Bitmap image) {
		// set the fields
		this.type     = type;
		// All three states share one image, so changing the layer never changes the look. Bounds
		// start empty, so nothing shows until setBounds or setBoundsF is called.
		this.layer    = STATE_PRIMARY;
		this.bounds   = new Rect(0, 0, 0, 0);
		this.offset   = new Point(0, 0);
		this.bitmap          = image;
		this.bitmapSecondary = image;
		this.bitmapTertiary  = image;

		// create src rect
		this.srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	/**
	 * Constructor for a sprite
	 * 
	 * @param type the type of shape this is
	 * @param bounds rectangle of the dst rect to draw
	 * @param layer starting layer
	 * @param bitmap bitmap for the primary state
	 * @param bitmapSecondary bitmap for the secondary state
	 * @param bitmapTertiary bitmap for the tertiary state
	 */
	public SpriteFrame(int type, Rect bounds, int layer, Bitmap bitmap, Bitmap bitmapSecondary,
			Bitmap bitmapTertiary) {

		// The src rect is measured from the primary bitmap and is reused for the secondary and
		// tertiary ones. Bounds are stored as given, not copied, so later edits to that Rect move
		// the frame.
		this.type = type;
		// create src rect
		this.srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		this.bounds = bounds;
		this.layer = layer;
		this.offset = new Point(0, 0);
		this.bitmap = bitmap;
		this.bitmapSecondary = bitmapSecondary;
		this.bitmapTertiary = bitmapTertiary;
	}

	/**
	 * Draws a SpriteFrame onto a given canvas at its' defined location
	 * @param c The canvas to draw onto
	 */
	public void draw(Canvas c) {
		// create a copy of the dst rect 
		Rect dstRect = new Rect(bounds);
		// offset the rect
		dstRect.offset(offset.x, offset.y);

		// The offset is applied to a copy of bounds, so repeated draws never accumulate it. The
		// srcRect region is scaled to fill the shifted rect.
		switch(layer) {
		case STATE_TERTIARY:
			// draw the bitmap
			c.drawBitmap(bitmapTertiary, srcRect, dstRect, null);
			break;

		case STATE_PRIMARY:
			// draw the bitmap
			c.drawBitmap(bitmap, srcRect, dstRect, null);
			break;
		case STATE_SECONDARY:
			// draw the bitmap
			c.drawBitmap(bitmapSecondary, srcRect, dstRect, null);
			break;
		default:
			// draw the bitmap
			c.drawBitmap(bitmap, srcRect, dstRect, null);
			break;
		}
	}

	/**
	 * Check if a point is contained inside the bounds of this SpriteFrame
	 * @param pt The point to check for
	 * @return True if point lies within bounds, false otherwise
	 */
	public Boolean containsPoint(Point pt){
		// The test uses bounds without the offset, so a frame with a nonzero offset is hit-tested
		// at its unshifted place. Right and bottom edges are excluded: with bounds (0,0,10,10),
		// (10,5) is outside. An empty rect contains nothing.
		RectF r = new RectF(bounds);
		if(r.contains(pt.x, pt.y))
			return true;
		else
			return false;
	}

	/**
	 * Check if a point is contained inside the bounds of this SpriteFrame
	 * @param pt The point to check for
	 * @return True if point lies within bounds, false otherwise
	 */
	public Boolean containsPointF(PointF pt){
		// Same test as containsPoint but keeps fractional coordinates, so (9.5, 9.5) lies inside
		// (0,0,10,10).
		RectF r = new RectF(bounds);
		if(r.contains(pt.x, pt.y))
			return true;
		else
			return false;
	}

	/**
	 * @return  the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return  the srcRect
	 */
	public Rect getSrcRect() {
		return srcRect;
	}

	/**
	 * @param srcRect the srcRect to set
	 */
	public void setSrcRect(Rect srcRect) {
		this.srcRect = srcRect;
	}

	/**
	 * @return  the bounds
	 */
	public Rect getBounds() {
		return bounds;
	}

	/**
	 * @param bounds the dstRect to set
	 */
	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}
	
	/**
	 * Set the frame dimensions via RectF
	 * @param r RectF to set this frame's dimensions to
	 */
	public void setBoundsF(RectF r) {
		// Each edge is cast to int, which truncates toward zero: 2.7 becomes 2 and -0.5 becomes 0.
		this.bounds = new Rect((int)r.left, (int)r.top, (int)r.right, (int)r.bottom);
	}

	/**
	 * @return  the layer
	 */
	public int getLayer() {
		return layer;
	}

	/**
	 * @param layer the layer to set
	 */
	public void setLayer(int layer) {
		this.layer = layer;
	}

	/**
	 * @return  the bitmap
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * @param bitmap the bitmap to set
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * @return  the bitmapSecondary
	 */
	public Bitmap getBitmapSecondary() {
		return bitmapSecondary;
	}

	/**
	 * @param bitmapSecondary the bitmapSecondary to set
	 */
	public void setBitmapSecondary(Bitmap bitmapSecondary) {
		this.bitmapSecondary = bitmapSecondary;
	}

	/**
	 * @return  the bitmapTertiary
	 */
	public Bitmap getBitmapTertiary() {
		return bitmapTertiary;
	}

	/**
	 * @param bitmapTertiary the bitmapTertiary to set
	 */
	public void setBitmapTertiary(Bitmap bitmapTertiary) {
		this.bitmapTertiary = bitmapTertiary;
	}

	/**
	 * @return  the offset
	 */
	public Point getOffset() {
		return offset;
	}

	/**
	 * @param offset the offset to set
	 */
	public void setOffset(Point offset) {
		this.offset = offset;
	}

	/**
	 * Set all the bitmap images for this sprite
	 * @param tertiary
	 * @param primary
	 * @param secondary
	 */
	public void setBitmaps(Bitmap tertiary, Bitmap primary, Bitmap secondary) {
		// Argument order follows the state constants: 0 tertiary, 1 primary, 2 secondary.
		this.bitmapTertiary = tertiary;
		this.bitmap = primary;
		this.bitmapSecondary = secondary;
	}
}
