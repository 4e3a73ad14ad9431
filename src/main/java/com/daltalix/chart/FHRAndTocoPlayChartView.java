/*
 * Draws a whole recording on one wide chart that sits in a horizontal scroll view. onMeasure makes
 * the view as wide as the visible width plus room for every heart-rate reading. getXForIndex
 * places reading i at the play column plus i point widths, so scrolling the parent by
 * getPointWidth() * i brings reading i under the play line. Grid and labels are laid out from the
 * visible width kept in baseWidth, while getIntervalCount counts columns across the full measured
 * width. setData copies the caller's lists, so later changes to them do not alter the chart.
 */
package com.daltalix.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * 回放曲线：整段记录画在一张宽图上（放在横向滚动视图里），
 * 读数 i 位于播放线（第 6 列）右侧 i 个读数宽处，所以滚动 getPointWidth() * i 时读数 i 正对播放线
 */
public class FHRAndTocoPlayChartView extends FHRAndTocoChartLineView {

    /** 播放线所在列 */
    public static final int PLAY_COLUMN = 6;

    /**
     * Visible width from the last onMeasure; it stays zero until the first measure, and
     * getViewWidth uses the screen width in that case.
     */
    private int baseWidth;
    private boolean scrollEnabled = true;

    public FHRAndTocoPlayChartView(Context context) {
        super(context);
    }

    public FHRAndTocoPlayChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FHRAndTocoPlayChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 整段记录：胎心率与宫缩压力
     */
    public void setData(ArrayList<Integer> fhr, ArrayList<Integer> toco) {
        // Null lists become empty lists, so onMeasure adds no extra width for them.
        fhrList = fhr == null ? new ArrayList<Integer>() : new ArrayList<>(fhr);
        tocoList = toco == null ? new ArrayList<Integer>() : new ArrayList<>(toco);
        // requestLayout is needed because the measured width grows with the number of readings.
        requestLayout();
        invalidate();
    }

    /**
     * 一个读数的宽度（像素）
     */
    public float getPointWidth() {
        return getPixelsPerSecond();
    }

    /**
     * false 时不能用手指拖动（仍可用 scrollTo 滚动）
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            // When dragging is off, the touch is consumed and the parent is asked not to intercept
            // it, so a finger cannot scroll the outer view.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** 网格与刻度按可见宽度（滚动视图的宽度）计算 */
    @Override
    protected int getViewWidth() {
        return baseWidth > 0 ? baseWidth : getScreenWidth();
    }

    @Override
    protected int getStep() {
        return PLAY_COLUMN;
    }

    @Override
    protected float getXForIndex(int index) {
        return leftOffset + columnWidth * getStep() + getPixelsPerSecond() * index;
    }

    @Override
    public int getIntervalCount() {
        // Counts columns across the whole measured width, not just the visible part. For example,
        // a width of 3000 with leftOffset 40 and columnWidth 100 gives 2960 / 100 = 29. Before
        // columnWidth is known, the base count is used.
        return columnWidth > 0 ? (getWidth() - leftOffset) / columnWidth : super.getIntervalCount();
    }

    @Override
    protected boolean isLabelColumn(int index) {
        // Labels go on the play column and then on every MINUTES_PER_UNIT columns after it;
        // columns left of the play line get no label.
        return index >= PLAY_COLUMN && (index - PLAY_COLUMN) % MINUTES_PER_UNIT == 0;
    }

    @Override
    protected int getStartMinute() {
        // Columns before the play line count as negative time. Integer division truncates toward
        // zero, so a remainder is dropped.
        return -PLAY_COLUMN / MINUTES_PER_UNIT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Falls back to the screen width when the parent passes a width of zero.
        baseWidth = size > 0 ? size : getScreenWidth();
        // The remainder lead is dropped so that each column is a whole number of pixels. For
        // example, baseWidth 1085 with intervalCount 10 gives lead 5 and columns of 108 pixels.
        // That column width is then scaled by MINUTES_PER_UNIT / MAX_LEVEL, with the integer
        // division done before the conversion to float.
        int lead = baseWidth % intervalCount;
        float pointWidth = ((baseWidth - lead) / intervalCount) * MINUTES_PER_UNIT / (float) MAX_LEVEL;
        // Rounding up keeps the last reading inside the view. Height is computed from the visible
        // width, not from the total width.
        setMeasuredDimension(baseWidth + (int) Math.ceil(pointWidth * fhrList.size()), getHeightForWidth(baseWidth));
    }
}
