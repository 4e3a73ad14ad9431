/*
 * Draws the value scale on top of BaseChartView's layout: an axis with labelled dots for heart
 * rate and, when toco is on, a second 0–100 axis below the header strip. Its paints are built in
 * init, which BaseChartView's constructor calls before this class reads its attributes.
 * createPaint hands back the text paint, so the header height follows the label size. An optional
 * ruler line marks the play column.
 */
package com.daltalix.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class FHRAndTocoRulerChartView extends BaseChartView {

    private static final int DEFAULT_COLOR = Color.parseColor("#6d696a");
    private static final int DEFAULT_ACCENT_COLOR = Color.parseColor("#fe296a");

    /**
     * These paints are created in init during the superclass constructor. They have no
     * initializers, so the assignments made there survive this class's own field initialization.
     */
    protected Paint linePaint;
    protected Paint textPaint;

    /**
     * Adds the play-column line in onDraw; false by default.
     */
    private boolean showRuler;

    public FHRAndTocoRulerChartView(Context context) {
        super(context);
    }

    public FHRAndTocoRulerChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FHRAndTocoRulerChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // XML colors and text size replace the defaults set in init.
        final TypedArray attr = context.obtainStyledAttributes(attrs, ChartResources.Styleable.RULER_ATTRS, defStyle, 0);
        final int textColor = attr.getColor(ChartResources.Styleable.RULER_ACCENT_COLOR_INDEX, DEFAULT_COLOR);
        final int lineColor = attr.getColor(ChartResources.Styleable.RULER_LINE_COLOR_INDEX, DEFAULT_ACCENT_COLOR);
        final float textSize = attr.getDimension(ChartResources.Styleable.RULER_TEXT_SIZE_INDEX,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getDisplayMetrics()));
        attr.recycle();

        textPaint.setColor(textColor);
        linePaint.setColor(lineColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void init() {
        super.init();
        final DisplayMetrics metrics = getDisplayMetrics();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        // Copied from textPaint to share its anti-aliasing; after the copy, changes to one paint
        // do not affect the other.
        linePaint = new Paint(textPaint);

        textPaint.setColor(DEFAULT_COLOR);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, metrics));

        linePaint.setStrokeWidth(1);
        linePaint.setColor(DEFAULT_ACCENT_COLOR);
    }

    protected void drawScale(Canvas canvas) {
        // 21 rows make up the upper band. This matches getRowCount without toco and the row-21
        // offset in getYForToco.
        final int startLimit = 21; //开始数字更改的限制，
        // The axis sits on the first column line, x = leftOffset + columnWidth.
        final float startX = leftOffset + columnWidth;
        canvas.drawLine(startX, topMargin, startX, topMargin + (rowHeight * startLimit), linePaint);

        // The lower axis starts after the header strip and runs from row 21 to row MAX_ROWS.
        if (isHaveToco())
            canvas.drawLine(leftOffset + columnWidth, topMargin + rowHeight * startLimit + headerHeight, leftOffset + columnWidth,
                    topMargin + (rowHeight * MAX_ROWS) + headerHeight, linePaint);

        // Dots go on every third row from 0 to 21 and are labelled (8 - i / 3) * 30. Row 0 reads
        // 240, row 3 reads 210 and row 21 reads 30, matching getYForHeartRate.
        int number = 8;
        for (int i = 0; i <= startLimit; i++) {
            if (i % 3 == 0) {
                final float tx = leftOffset + columnWidth;
                final float ty = topMargin + (rowHeight * i);

                canvas.drawCircle(tx, ty, 5, linePaint);

                final String ruler = "" + (number - i / 3) * 30;
                final Rect rect = new Rect();
                textPaint.getTextBounds(ruler, 0, ruler.length(), rect);
                // Right-aligned 8 pixels left of the axis and vertically centred on the dot using
                // the text bounds.
                canvas.drawText(ruler, tx - rect.width() - 8, ty + (rect.height()/2), textPaint);
            }
        }

        // Without toco there are no lower rows, so only the upper scale is drawn.
        if (!isHaveToco())
            return;

        // A tick on odd rows, 10 per row: i=21 gives 100, i=23 gives 80, i=31 gives 0. This is the
        // same mapping getYForToco uses.
        number = 100;
        // The row that reads 100; labels drop by 10 per row below it.
        int lowerStartRow = 21;
        for (int i = 21; i <= MAX_ROWS; i++) {
            if (i % 2 != 0) {
                final float tx = leftOffset + columnWidth;
                final float ty = topMargin + (rowHeight * i) + headerHeight;

                canvas.drawCircle(tx, ty, 5, linePaint);

                final String ruler = "" + (number - ((i - lowerStartRow) * 10));
                final Rect rect = new Rect();
                textPaint.getTextBounds(ruler, 0, ruler.length(), rect);
                canvas.drawText(ruler, tx - rect.width() - 8, ty + (rect.height()/2), textPaint);
            }
        }
    }

    /**
     * Resets horizontal scroll to 0 and keeps the vertical scroll.
     */
    public void scrollToStart() {
        scrollTo(0, getScrollY());
        invalidate();
    }

    public void setShowRuler(boolean showRuler) {
        this.showRuler = showRuler;
        invalidate();
    }

    @Override
    public Bitmap getChartBitmap() {
        this.invalidate();
        buildDrawingCache(true);
        return getDrawingCache(true);
    }

    /**
     * measureHeaderHeight uses this paint, so the header height follows the configured text size.
     */
    @Override
    protected Paint createPaint() {
        return textPaint;
    }

    /**
     * Draws a full-height line with a 6 px dot at the top and a 5 px dot at the bottom. Its x is
     * leftOffset plus FHRAndTocoPlayChartView.PLAY_COLUMN columns.
     */
    protected void drawRuler(Canvas canvas) {
        final float translate = leftOffset + columnWidth * FHRAndTocoPlayChartView.PLAY_COLUMN;
        final float bottom = getHeight() - 2;

        canvas.drawCircle(translate, 2, 6, linePaint);
        canvas.drawCircle(translate, bottom, 5, linePaint);
        canvas.drawLine(translate, 2, translate, bottom, linePaint);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScale(canvas);
        if (showRuler) {
            drawRuler(canvas);
        }
    }

    /**
     * Both branches derive height from width; the else branch reaches the same computation in
     * BaseChartView.onMeasure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (showRuler) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            final int measuredHeight = getHeightForWidth(width);

            setMeasuredDimension(width, measuredHeight);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
