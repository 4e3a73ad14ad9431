/*
 * Draws a full-circle progress ring with centre text for one of two modes chosen by healthType.
 * Mode "1" shows stepSize followed by a percent sign, with a labelled stepValue below. Mode "2"
 * shows sleepTime, given in minutes, as hours and minutes, with the sleepValue caption above. The
 * constructor reads colors, sizes, max, mode and texts from the HealthReportView styled
 * attributes, and the synchronized setters replace text or progress and call postInvalidate.
 * onDraw reuses one Paint for the background ring, the text and the progress arc, so each stage
 * sets the color, size, width and style it needs.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talbevan.client.R;
import com.talbevan.client.ViewStyles;

/**
 * 绘制群圆或圆形
 *
 */
public class HealthReportSleepView extends View {
    /**
     * One Paint serves every drawing step in onDraw. Its color, text size, stroke width and style
     * carry over from one step to the next, so each step sets them again.
     */
    private Paint paint;

    private int roundColor;

    private int roundProgressColor;

    private String stepSize;

    private String stepValue;

    private String sleepTime;

    private String sleepValue;

    private int textColor;

    private float textSizes;

    private float roundWidth;

    private int max;

    private String healthType;

    /**
     * Kept within 0..max by setProgress; the progress arc sweeps 360 * progress / max degrees.
     */
    private float progress;

    private boolean textIsDisplayable;

    /**
     * STROKE (0) draws an outlined ring and allows the centre text; FILL (1) draws a filled wedge
     * and never draws the text.
     */
    private int style;
    public static final int STROKE = 0;
    public static final int FILL = 1;

    private Context context;

    public HealthReportSleepView(Context context) {
        this(context, null);
    }

    public HealthReportSleepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthReportSleepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
        progress = 0;
        // Attributes are read by their position in the HealthReportView styleable array. Each
        // getter falls back to its given default when the layout omits that attribute.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, ViewStyles.Styleable.HealthReportView);

        roundColor = mTypedArray.getColor(2, 0xFFFF0000);
        roundProgressColor = mTypedArray.getColor(3, 0xFF00FF00);
        textColor = mTypedArray.getColor(10, 0xFF00FF00);
        roundWidth = mTypedArray.getDimension(4, 5);
        textSizes = mTypedArray.getDimension(12, 5);
        max = mTypedArray.getInteger(1, 100);

        // getString returns null when the attribute is absent, and onDraw then draws no centre
        // text.
        healthType = mTypedArray.getString(0);
        sleepTime = mTypedArray.getString(5);
        sleepValue = mTypedArray.getString(6);
        textIsDisplayable = mTypedArray.getBoolean(11, true);

        style = mTypedArray.getInt(9, 0);
        stepSize = mTypedArray.getString(7);
        stepValue = mTypedArray.getString(8);

        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the width is used, so the ring sits in the top width-by-width square whatever the
        // height. Example: width 200 and roundWidth 10 give centre 100 and radius 95, so the
        // stroke spans radius 90 to 100 and just touches the view edge.
        int centre = getWidth() / 2;
        int radius = (int) (centre - roundWidth / 2);

        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);

        Log.e("log", centre + "");
        //绘制中心数据
        if ("1".equals(healthType)) {
            // Clears the ring's stroke width so it does not carry over into the text drawing.
            paint.setStrokeWidth(0);

            paint.setColor(textColor);
            paint.setTextSize(textSizes);

            // Half of this width is subtracted from centre to centre the number horizontally; the
            // percent sign then starts at the number's right edge.
            float stepsize_text = paint.measureText(stepSize);//获取步数文本长度

            //步数文本，长度
            //==0代表空心,1代表实心
            if (textIsDisplayable && style == HealthReportSleepView.STROKE) {
                //绘制步数数据
                canvas.drawText(stepSize, centre - stepsize_text / 2, centre, paint);
                //绘制百分号
                paint.setColor(Color.rgb(160, 245, 238));
                paint.setTextSize(getResources().getDimension(R.dimen.x15));
                canvas.drawText("%", centre + stepsize_text / 2, centre, paint);
                //绘制运动质量
                paint.setColor(Color.WHITE);
                paint.setTextSize(getResources().getDimension(R.dimen.x15));
                // The label plus a longer sample string is measured so that the label and the
                // value after it are centred as one line. The value is drawn starting where the
                // label ends.
                float movement_quality = paint.measureText("运动质量:很少");//获取总长
                float movement_quality_text = paint.measureText("运动质量:");//获取文字长
                // The baseline sits textSizes * 3 / 4 below centre; with textSizes 40 that is 30
                // px under the number.
                canvas.drawText("运动质量:", centre - movement_quality / 2, centre + textSizes * 3 / 4, paint);
                paint.setTextSize(getResources().getDimension(R.dimen.x18));
                canvas.drawText(stepValue, centre - movement_quality / 2 + movement_quality_text, centre + textSizes * 3 / 4, paint);

            }
        } else if ("2".equals(healthType)) {
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSizes);
            // sleepTime must parse as a whole number of minutes; 135 gives 2 hours and 15 minutes.
            int sleepTimeHour = Integer.parseInt(sleepTime) / 60;//小时
            int sleepTimeMm = Integer.parseInt(sleepTime) % 60;//分

            //获取睡眠时间长度
            float sleepTimeHour_text = paint.measureText(sleepTimeHour + "");
            paint.measureText(sleepTimeHour + "");
            paint.setColor(Color.rgb(102, 102, 102));
            paint.setTextSize(textSizes);
            float hour = paint.measureText("小时");
            paint.setColor(textColor);
            paint.setTextSize(textSizes);
            float min = paint.measureText(sleepTimeMm + "");
            paint.setColor(Color.rgb(102, 102, 102));
            paint.setTextSize(textSizes);
            min += paint.measureText("分钟");

            // Sums the widths of the hour digits, hour unit, minute digits and minute unit, all
            // measured at textSizes, to centre the combined string drawn below. The colors set
            // between the measurements do not affect the widths.
            float sleepTimeAll_text = sleepTimeHour_text + hour + min;

            //绘制睡眠时间
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSizes);
            if (textIsDisplayable && style == HealthReportSleepView.STROKE) {
                // The time is drawn one textSizes below centre, while the sleepValue caption is
                // centred one textSizes above it.
                canvas.drawText(sleepTimeHour + "小时" + sleepTimeMm + "分钟", centre - sleepTimeAll_text / 2, centre + textSizes, paint);

                paint.setColor(Color.BLACK);
                paint.setTextSize(getResources().getDimension(R.dimen.x13));
                float sleepText = paint.measureText(sleepValue);
                canvas.drawText(sleepValue, centre - sleepText / 2, centre - textSizes, paint);
            }
        }

        /**
         * 画圆弧 ，画圆环的进度
         */

        //设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(roundProgressColor);  //设置进度的颜色

        // The bounds are centre ± radius, the same circle as the background ring, so the arc lies
        // exactly over it.
        RectF oval = new RectF(centre - radius, centre - radius, centre - radius + radius * 2, centre - radius + radius * 2);  //用于定义的圆弧的形状和大小的界限

        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // The sweep starts at 0 degrees (three o'clock) and runs clockwise; progress 25
                // with max 100 gives a 90-degree quarter arc.
                canvas.drawArc(oval, 0, 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // A zero progress skips the call, so no empty wedge is painted.
                if (progress != 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
            }
        }

    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        // Negative values throw. The stored progress is not re-clamped here, and no redraw is
        // posted.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取当前进度
     */
    public synchronized float getProgress() {
        return progress;
    }

    /**
     * 设置当前进度。
     * 可以适用于主线程
     *
     * @param progress
     */
    public synchronized void setProgress(float progress) {
        // Negative progress throws, and values above max are clamped to max. Example: progress 150
        // with max 100 stores 100 and draws the full circle.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * 设置步数
     *
     * @param stepSize
     */
    public synchronized void setstepSize(String stepSize) {
        // postInvalidate schedules the redraw from any thread; the new text shows only in mode
        // "1".
        this.stepSize = stepSize;
        postInvalidate();
    }

    public synchronized void setstepValue(String stepValue) {
        this.stepValue = stepValue;
        postInvalidate();
    }

    /**
     * 设置睡眠数据
     *
     * @param sleepTime
     */
    public synchronized void setsleepTime(String sleepTime) {
        // The value is parsed in onDraw, not here, so it must be a whole number of minutes before
        // the next draw in mode "2".
        this.sleepTime = sleepTime;
        postInvalidate();
    }

    public synchronized void setsleepValue(String sleepValue) {
        this.sleepValue = sleepValue;
        postInvalidate();
    }

    public int getCricleColor() {
        return roundColor;
    }

    /**
     * Unlike the text and progress setters, the color, size and width setters post no redraw, so
     * the new value shows on the next draw.
     */
    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSizes;
    }

    public void setTextSize(float textSize) {
        this.textSizes = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
