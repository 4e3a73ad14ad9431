/*
 * Keeps parallel lists of heart-rate and toco values and draws them over a grid with a shaded
 * normal band, time labels and fetal-movement markers, using layout fields and drawing helpers
 * from BaseChartView. addValue appends one reading. Once the lists exceed both the visible
 * capacity and MAX_LEVEL, it starts a 600 ms animation that TocoAnimationListener follows from
 * MAX_LEVEL down to 0. When that animation ends, startMinute advances and the labels shift.
 * clearData cancels the animation and resets the lists and the minute count.
 */
package com.daltalix.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.daltalix.chart.model.TimePoint;

import java.util.ArrayList;

/**
 * 实时胎心率与宫缩曲线：每个读数（0.5 秒）前进 getPixelsPerSecond 像素；
 * 画满后以动画移去最早的一分钟（MAX_LEVEL 个读数），时间标签随之后移
 */
public class FHRAndTocoChartLineView extends BaseChartView {

    /** 胎心率正常范围 */
    public static final int NORMAL_LOW = 110, NORMAL_HIGH = 160;

    /**
     * Index i in both lists is the same reading; addValue keeps the two lists the same length.
     */
    ArrayList<Integer> fhrList = new ArrayList<>();
    ArrayList<Integer> tocoList = new ArrayList<>();
    /**
     * May be null; it is handed to drawMarkers as set.
     */
    private ArrayList<TimePoint> fetalMovements;
    /** 已移出图表的分钟数 */
    private int startMinute;
    private ValueAnimator animator;

    protected Paint gridPaint;
    protected Paint bandPaint;
    protected Paint fhrPaint;
    protected Paint tocoPaint;
    protected Paint markerPaint;
    protected Paint labelPaint;

    public FHRAndTocoChartLineView(Context context) {
        super(context);
    }

    public FHRAndTocoChartLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FHRAndTocoChartLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#e0e0e0"));
        gridPaint.setStrokeWidth(1);
        bandPaint = new Paint();
        bandPaint.setColor(Color.parseColor("#20fe296a"));
        fhrPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fhrPaint.setColor(Color.parseColor("#fe296a"));
        fhrPaint.setStrokeWidth(3);
        tocoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tocoPaint.setColor(Color.parseColor("#2196f3"));
        tocoPaint.setStrokeWidth(3);
        markerPaint = new Paint();
        markerPaint.setColor(Color.parseColor("#4caf50"));
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#6d696a"));
        labelPaint.setTextSize(24);
    }

    @Override
    protected Paint createPaint() {
        return labelPaint;
    }

    /**
     * 加一个读数；toco 为宫缩压力
     */
    public void addValue(int fhr, int toco) {
        fhrList.add(fhr);
        tocoList.add(toco);
        // Requiring animator to be null keeps a second scroll from starting while one runs;
        // readings added meanwhile are checked again on the next addValue.
        if (animator == null && fhrList.size() > getCapacity() && fhrList.size() > MAX_LEVEL) {
            scrollOneMinute();
        }
        invalidate();
    }

    /**
     * 图表可容纳的读数个数
     */
    public int getCapacity() {
        // Capacity is the width left after leftOffset and one column, divided by the pixels per
        // reading: width 1000, leftOffset 60, columnWidth 40 and 4 px give 235.
        float pps = getPixelsPerSecond();
        if (pps <= 0) {
            // An unknown scale means unlimited capacity, so addValue never starts a scroll.
            return Integer.MAX_VALUE;
        }
        return (int) ((getWidth() - leftOffset - columnWidth) / pps);
    }

    private void scrollOneMinute() {
        // Counts from MAX_LEVEL down to 0; the update listener receives each value.
        animator = ValueAnimator.ofInt(MAX_LEVEL, 0);
        animator.setDuration(600);
        animator.addUpdateListener(new TocoAnimationListener(this, MAX_LEVEL));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd on cancel, so a cancelled scroll still
                // advances the minute and clears animator.
                startMinute++;
                animator = null;
                invalidate();
            }
        });
        animator.start();
    }

    public void setFetalMovements(ArrayList<TimePoint> fetalMovements) {
        this.fetalMovements = fetalMovements;
        invalidate();
    }

    public void clearData() {
        if (animator != null) {
            // cancel() runs onAnimationEnd synchronously and bumps startMinute, so the reset to 0
            // must come after it.
            animator.cancel();
        }
        fhrList.clear();
        tocoList.clear();
        startMinute = 0;
        invalidate();
    }

    protected int getStartMinute() {
        return startMinute;
    }

    protected void drawGrid(Canvas canvas) {
        float left = leftOffset + columnWidth;
        float right = getWidth();
        // The band spans the normal range, from the y of NORMAL_HIGH down to the y of NORMAL_LOW.
        canvas.drawRect(left, getYForHeartRate(NORMAL_HIGH), right, getYForHeartRate(NORMAL_LOW), bandPaint);
        // Heart-rate grid: a line every third row from row 0 to row 21, eight lines in all.
        for (int i = 0; i <= 21; i += 3) {
            float y = topMargin + rowHeight * i;
            canvas.drawLine(left, y, right, y, gridPaint);
        }
        if (isHaveToco()) {
            // The toco grid continues from row 21 every second row, shifted down by headerHeight.
            for (int i = 21; i <= MAX_ROWS; i += 2) {
                float y = topMargin + rowHeight * i + headerHeight;
                canvas.drawLine(left, y, right, y, gridPaint);
            }
        }
        // One vertical line per whole column after leftOffset: width 1000, offset 60 and columns
        // of 40 give 23 lines.
        int columns = (getWidth() - leftOffset) / columnWidth;
        for (int i = 1; i <= columns; i++) {
            float x = leftOffset + columnWidth * i;
            canvas.drawLine(x, topMargin, x, getHeight() - bottomMargin, gridPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until row and column sizes are known, nothing of this view is drawn.
        if (rowHeight == 0 || columnWidth == 0) {
            return;
        }
        drawGrid(canvas);
        // Grid and labels are drawn first, the curves over them, and the markers last, on top.
        drawLabels(canvas, labelPaint, getStartMinute());
        drawLines(canvas, fhrPaint, fhrList, true);
        if (isHaveToco()) {
            drawLines(canvas, tocoPaint, tocoList, false);
        }
        drawMarkers(canvas, markerPaint, fetalMovements, getStartMinute());
    }
}
