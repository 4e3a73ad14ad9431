/*
 * Holds one mutable style record for the whiteboard and its shapes: the page, owner and slot that
 * identify a shape on the wire, the tool type, the stroke, frame and fill settings, and the page
 * scale and offset. A new shape gets its style from the copy constructor. That constructor clones
 * every field except seqNo and takes a fresh slot from a class-wide counter. Setters change the
 * record in place. getOffset hands out the live offset point, so a caller holding it sees and
 * makes later changes.
 */
package com.gallelor.android.shapes;

import android.graphics.Color;
import android.graphics.PointF;

/**
 * The drawing style of the whiteboard and of each shape on it: the page, owner and slot that name
 * a shape on the wire, the tool type, colours and widths, and the scale and offset of the page.
 */
public class PageState {
	/**
	 * Counter shared by all instances. Each copy takes the next value (1, 2, 3 and so on from
	 * process start) under the class lock, so copies made on different threads get distinct slots.
	 * setSlot does not move this counter.
	 */
	private static int lastSlot = 0;

	private int page;
	private int ownerId;
	private int slot;
	private int type;
	/**
	 * seqNo has a setter but no getter here, and a copy starts with 0 because the copy constructor
	 * does not carry it over.
	 */
	private int seqNo;
	/**
	 * The defaults are a red stroke 5 wide, a red frame 1 wide and a white fill; page, owner, slot
	 * and type start at 0.
	 */
	private int color = Color.RED;
	private int lineWidth = 5;
	private int width;
	private int height;
	private int x;
	private int y;
	private int mode;
	private int editMode;
	private int flags;
	private int frameColor = Color.RED;
	private int frameStyle;
	private int frameWidth = 1;
	private int fillColor = Color.WHITE;
	private int fillStyle;
	/**
	 * A scale of 1 with a zero offset leaves page coordinates unchanged.
	 */
	private float scaleX = 1.0F;
	private float scaleY = 1.0F;
	private PointF offset = new PointF(0, 0);

	public PageState() {
	}

	/**
	 * A copy of other for a new shape. The copy takes the next slot number, so owner and slot name
	 * that one shape.
	 */
	public PageState(PageState other) {
		page = other.page;
		ownerId = other.ownerId;
		type = other.type;
		color = other.color;
		lineWidth = other.lineWidth;
		width = other.width;
		height = other.height;
		x = other.x;
		y = other.y;
		mode = other.mode;
		editMode = other.editMode;
		flags = other.flags;
		frameColor = other.frameColor;
		frameStyle = other.frameStyle;
		frameWidth = other.frameWidth;
		fillColor = other.fillColor;
		fillStyle = other.fillStyle;
		scaleX = other.scaleX;
		scaleY = other.scaleY;
		// A fresh PointF is made so that moving the copy's offset through getOffset cannot move
		// the original's.
		offset = new PointF(other.offset.x, other.offset.y);
		// Locks on the class object, so two constructors running at once cannot read the same
		// lastSlot and hand out one slot twice.
		synchronized (PageState.class) {
			slot = ++lastSlot;
		}
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}

	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getEditMode() {
		return editMode;
	}

	public void setEditMode(int editMode) {
		this.editMode = editMode;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getFrameColor() {
		return frameColor;
	}

	public void setFrameColor(int frameColor) {
		this.frameColor = frameColor;
	}

	public int getFrameStyle() {
		return frameStyle;
	}

	public void setFrameStyle(int frameStyle) {
		this.frameStyle = frameStyle;
	}

	public int getFrameWidth() {
		return frameWidth;
	}

	public void setFrameWidth(int frameWidth) {
		this.frameWidth = frameWidth;
	}

	public int getFillColor() {
		return fillColor;
	}

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}

	public int getFillStyle() {
		return fillStyle;
	}

	public void setFillStyle(int fillStyle) {
		this.fillStyle = fillStyle;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	/**
	 * Returns the stored point itself, so setting its x or y changes this state's offset directly.
	 */
	public PointF getOffset() {
		return offset;
	}
}
