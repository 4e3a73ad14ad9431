/*
 * Draws the shared grid for a two-band chart: an upper heart-rate band and, when toco is on, a
 * lower band for values 0–100 below a header strip. onLayout splits the width into intervalCount
 * equal columns plus a leftover leftOffset, and splits the height into getRowCount() rows. Every
 * coordinate helper reads those fields, so drawing is only meaningful after a layout pass.
 * Subclasses draw through the protected helpers and may override init, createPaint and getStep. A
 * linked chart receives the same ratio, toco and interval settings whenever they change here.
 */
package com.daltalix.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.daltalix.chart.model.TimePoint;

import java.util.ArrayList;

public class BaseChartView extends View {
    /**
     * 最大等级
     */
    public static final int MAX_LEVEL = 120;
    /**
     * 间隔分钟
     */
    public static final int MINUTES_PER_UNIT = 3;

    /**
     * 最大行
     */
    public static final int MAX_ROWS = 31;

    /**
     * 间隔宽度
     */
    public static final int SPACING_STEP = 4;

    /**
     * 宽高比例
     **/
    protected float widthRatio = 0.76f, heightRatio = 0.66f;

    /**
     * Equals columnWidth / 40, since the int product is formed before the float division; with
     * columnWidth 80 this is 2.0.
     */
    public float getPixelsPerSecond() {
        return columnWidth * MINUTES_PER_UNIT / (float) MAX_LEVEL;
    }

    /**
     * Skips leftOffset plus getStep() columns, moves MINUTES_PER_UNIT columns per minute past
     * minsStart, then adds twice getPixelsPerSecond() per second. For example, leftOffset 4,
     * columnWidth 40, step 1, minute 5, minsStart 3 and second 30 give 44 + 240 + 60 = 344.
     */
    protected float getPointX(TimePoint point, int minsStart) {
        final int mins = point.getMinutes();
        final int seconds = point.getSeconds();

        float startX = leftOffset + (columnWidth * getStep());
        float originX = startX + columnWidth * (mins - minsStart) * MINUTES_PER_UNIT;
        float realX = getPixelsPerSecond() * 2.0f * seconds;

        return originX + realX;
    }

    /**
     * Receives the same setRatio, setHaveToco and setIntervalCount calls as this chart; null means
     * nothing is forwarded.
     */
    private BaseChartView linkedChart;
    public int topMargin = 10, bottomMargin = 10;
    /**
     * Holds three times the configured count, and onLayout divides by it, so it must not be zero.
     */
    public int intervalCount = 12;
    /**
     * rowHeight, columnWidth and leftOffset are set by onLayout and stay zero until the first
     * layout pass.
     */
    protected int rowHeight = 0;
    protected int columnWidth = 0;
    protected int leftOffset = 0;
    /**
     * Chooses the 31-row layout with a lower toco band, or the 21-row layout without it.
     */
    private boolean haveToco = true;
    //the scale start height;
    protected int headerHeight;

    public BaseChartView(Context context) {
        super(context);
        init();
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        final TypedArray attr = context.obtainStyledAttributes(attrs, ChartResources.Styleable.BASE_CHART_ATTRS, defStyleAttr, 0);
        widthRatio = attr.getFloat(ChartResources.Styleable.BASE_CHART_SPEED_INDEX, 0.76f);
        // The count attribute defaults to SPACING_STEP, so a view without it gets 4 * 3 = 12
        // columns.
        intervalCount = attr.getInteger(ChartResources.Styleable.BASE_CHART_RATIO_INDEX, SPACING_STEP) * MINUTES_PER_UNIT;
        attr.recycle();
    }

    /**
     * Returns twice the height of a sample label plus 8 pixels. The label is measured with
     * createPaint(), so a subclass's text size applies.
     */
    private int measureHeaderHeight() {
        String txt = "1mins";

        final Paint linePaint = createPaint();
        final Rect bound = measureText(linePaint, txt);

        return bound.height() * 2 + 8;
    }

    protected Paint createPaint() {
        return new Paint();
    }

    protected Rect measureText(Paint paint, String text) {
        final Rect bound = new Rect();
        paint.getTextBounds(text, 0, text.length(), bound);
        return bound;
    }

    /**
     * Uses integer division, so index 4 with start 10 gives 4 / 3 + 10 = 11min.
     */
    protected String formatLabel(int index, int start) {
        return (index / MINUTES_PER_UNIT + start) + "min";
    }

    protected void init() {
    }

    /**
     * Stores the ratios, re-measures and redraws, then passes the same arguments on to the linked
     * chart.
     */
    public void setRatio(float height, float width) {
        widthRatio = width;
        heightRatio = height;

        requestLayout();
        invalidate();

        if (linkedChart != null) {
            linkedChart.setRatio(height, width);
        }
    }

    protected void drawLabels(Canvas canvas, Paint paint, int minutes) {
        for (int i = 0; i < getIntervalCount(); i++) {
            // Labels go on columns where index % 3 == 1, except column 1; with 12 columns these
            // are 4, 7 and 10. Each label is centred on its column line inside the header strip
            // below row 21.
            if (isLabelColumn(i) && i != 1) {
                final String label = formatLabel(i, minutes);
                final Rect bound = new Rect();
                paint.getTextBounds(label, 0, label.length(), bound);
                canvas.drawText(label, leftOffset + (i * columnWidth) - bound.width() / 2,
                        topMargin + rowHeight * (SPACING_STEP * 5 + 1) + 4 + bound.height() * 1.5f, paint);
            }
        }
    }
    /**
     * Draws a 6 by 12 pixel tick at each element's getPointX position, starting at row 20 and
     * extending downward. Every element must be a TimePoint.
     */
    protected void drawMarkers(Canvas canvas, Paint paint, ArrayList list, int startMin) {
        if(list == null) return;

        for (int i = 0; i < list.size(); i++) {
            final float tx = getPointX((TimePoint) list.get(i), startMin);
            final float ty = topMargin + rowHeight * (SPACING_STEP * 5);

            canvas.drawRect(tx - 3, ty, tx + 3, ty + 12, paint);
        }
    }

    /**
     * Joins consecutive samples with segments. X comes from the sample index and y from the
     * heart-rate or toco scale. Elements must be Integers.
     */
    protected void drawLines(Canvas canvas, Paint linePaint, ArrayList list, boolean isHeartRate) {
        if(list == null) return;

        int prev = 0, current = 0;
        float previousX = 0, previousY = 0;
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            current = (int) list.get(i);

            final float tx = getXForIndex(i);
            final float ty = isHeartRate ? getYForHeartRate(current) : getYForToco(current);

            // The gap test applies only to heart rate; toco segments are drawn for every
            // consecutive pair. A heart-rate step from 140 to 175 differs by 35 and is skipped.
            if (i >= 1) {
                // skip gaps: zero values or jumps larger than 30
                if (!isHeartRate || prev != 0 && current != 0 && Math.abs((prev - current)) <= 30)
                    canvas.drawLine(previousX, previousY, tx, ty, linePaint);
            }
            // Position and value are kept even when a segment is skipped, so the next segment
            // starts from this sample.
            previousX = tx;
            previousY = ty;
            prev = current;
        }
    }

    protected boolean isLabelColumn(int index) {
        return (index % MINUTES_PER_UNIT) == 1;
    }

    public void setLinkedChart(BaseChartView linkedChart) {
        this.linkedChart = linkedChart;
    }

    /**
     * Number of columns before the first data point; getPointX offsets by this many columns.
     */
    protected int getStep() {
        return 1;
    }

    /**
     * Each index advances one getPixelsPerSecond step, starting one column plus one step past
     * leftOffset. Index 0 with leftOffset 4 and columnWidth 80 lands at 4 + 80 + 2 = 86.
     */
    protected float getXForIndex(int index) {
        return leftOffset + columnWidth + (getPixelsPerSecond() * (index + 1));
    }

    /**
     * MAX_LEVEL / 5 puts 240 at row 0, with 10 per row downward. 150 gives topMargin plus 9 rows,
     * and 30 gives row 21. Values are not clamped.
     */
    protected int getYForHeartRate(int heartRate) {
        return (int) ((MAX_LEVEL / 5
                - heartRate / 10f) * rowHeight + topMargin);
    }

    /**
     * Clamps to 0–100 and places 100 at row 21 below the header and 0 at row 31, ten units per
     * row. A value of 55 lands 4.5 rows below row 21.
     */
    protected int getYForToco(int value) {
        int clamped = value;
        if (value < 0) {
            clamped = 0;
        }
        if (value > 100) {
            clamped = 100;
        }
        return ((int) (topMargin + (rowHeight * 21) + headerHeight) + (int) ((100 - clamped) * rowHeight / 10f));
    }

    protected int getViewWidth() {
        return getWidth();
    }

    public int getIntervalCount() {
        return intervalCount;
    }

    public Bitmap getChartBitmap() {
        this.invalidate();
        buildDrawingCache(true);
        return getDrawingCache(true);
    }

    public void setHaveToco(boolean haveToco) {
        Log.d("ChartDebug", "setHaveToco");
        this.haveToco = haveToco;
        if (linkedChart != null)
            linkedChart.setHaveToco(haveToco);
        requestLayout();
        invalidate();
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public int getRowCount() {
        return isHaveToco() ? MAX_ROWS : 21;
    }

    public int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public boolean isHaveToco() {
        return haveToco;
    }

    /**
     * Multiplies by MINUTES_PER_UNIT here, and hands the linked chart the raw argument so it
     * multiplies once too.
     */
    public void setIntervalCount(int intervalCount) {
        this.intervalCount = intervalCount * MINUTES_PER_UNIT;
        requestLayout();
        invalidate();
        if (linkedChart != null)
            linkedChart.setIntervalCount(intervalCount);
    }

    /**
     * At width 1000 the default ratios give 760 with toco or 660 without.
     */
    protected int getHeightForWidth(int width) {
        float ratio = width * widthRatio;
        return isHaveToco() ? (int) ratio : (int) (width * heightRatio);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int viewWidth = getViewWidth();

        // Columns take the largest multiple of intervalCount that fits, and the remainder becomes
        // leftOffset. Width 1084 with 12 columns gives leftOffset 4 and columnWidth 90.
        leftOffset = viewWidth % intervalCount;
        headerHeight = measureHeaderHeight();

        // Integer division drops any leftover pixels below the last row.
        final int drawHeight = (getHeight() - (topMargin + bottomMargin + headerHeight));
        rowHeight = drawHeight / getRowCount();
        columnWidth = (viewWidth - leftOffset) / intervalCount;
    }

    /**
     * The height spec is ignored; height always follows the width through getHeightForWidth.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int measuredHeight = getHeightForWidth(width);

        setMeasuredDimension(width, measuredHeight);
    }
}
