/*
 * Draws a 240-degree gauge whose background and progress arcs both start at 150 degrees, leaving a
 * gap at the bottom. healthType chooses the centre content: "1" shows stepSize followed by a step
 * unit, and "2" shows a drawable image above sleepTime split into hours and minutes, plus the
 * sleepValue caption. The constructor reads colors, sizes, max, mode and texts from the
 * HealthReportView styled attributes, and the synchronized setters change text or progress and
 * post a redraw. onDraw shares one Paint across the background arc, the text and the progress arc,
 * setting color, size, width and style before each stage.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
 * 绘制群圆或圆形(r)
 *
 */
public class HealthReportStepView extends View {
    /**
     * Shared by every drawing step in onDraw. Settings carry over between steps, so each step sets
     * its own color, size, width and style.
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
     * Kept within 0..max by setProgress; the progress arc sweeps 240 * progress / max degrees of
     * the 240-degree track.
     */
    private float progress;

    private boolean textIsDisplayable;

    private int style;
    public static final int STROKE = 0;
    public static final int FILL = 1;

    private Context context;

    public HealthReportStepView(Context context) {
        this(context, null);
    }

    public HealthReportStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthReportStepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
        progress = 0;
        // Attributes are read by their position in the HealthReportView styleable array, with the
        // given default used when the layout omits one.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, ViewStyles.Styleable.HealthReportView);

        roundColor = mTypedArray.getColor(2, 0xFFFF0000);
        roundProgressColor = mTypedArray.getColor(3, 0xFF00FF00);
        textColor = mTypedArray.getColor(10, 0xFF00FF00);
        roundWidth = mTypedArray.getDimension(4, 5);
        textSizes = mTypedArray.getDimension(12, 5);
        max = mTypedArray.getInteger(1, 100);

        // getString returns null when the layout omits healthType; onDraw then draws no centre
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

        // The vertical centre also comes from the width. Example: width 300 and roundWidth 10 give
        // centre 150 and radius 145, so the stroke's outer edge lands on the view edge.
        int centre = getWidth() / 2;
        int radius = (int) (centre - roundWidth / 2);

        //画背景圆环
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        // The bounds are centre ± radius; the progress arc later uses identical bounds, so it lies
        // exactly on this track.
        RectF oval = new RectF(centre - radius, centre - radius, centre - radius + radius * 2, centre - radius + radius * 2);  //用于定义的圆弧的形状和大小的界限
        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // Angles run clockwise from three o'clock. The arc starts at lower left (150) and
                // ends at 30 degrees lower right, leaving a 120-degree gap centred on the bottom.
                canvas.drawArc(oval, 150, 240, false, paint);  //画背景圆弧
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // In FILL style the background wedge is drawn only once progress is non-zero.
                if (progress != 0)
                    canvas.drawArc(oval, 150, 240, true, paint);  //画背景圆弧
                break;
            }
        }

        Log.e("log", centre + "");
        //绘制中心数据
        if ("1".equals(healthType)) {
            paint.setStrokeWidth(0);

            paint.setColor(textColor);
            paint.setTextSize(textSizes);

            // Used to centre the step count horizontally; the step unit is then drawn starting at
            // the count's right edge.
            float stepsize_text = paint.measureText(stepSize);//获取步数文本长度

            //步数文本，长度
            //==0代表空心,1代表实心
            if (textIsDisplayable && style == HealthReportStepView.STROKE) {
                //绘制步数数据
                canvas.drawText(stepSize, centre - stepsize_text / 2, centre, paint);
                //绘制步文本
                paint.setColor(Color.rgb(160, 245, 238));
                paint.setTextSize(getResources().getDimension(R.dimen.x15));
                canvas.drawText("步", centre + stepsize_text / 2, centre, paint);
                //测量运动质量文本
                paint.setColor(Color.WHITE);
                paint.setTextSize(getResources().getDimension(R.dimen.x15));
                paint.measureText("运动质量:很少");
                paint.measureText("运动质量:");
            }
        } else if ("2".equals(healthType)) {
            // 绘制图片
            Bitmap pie = BitmapFactory.decodeResource(getResources(), R.drawable.popup_sleep_pie);
            canvas.drawBitmap(pie, (getWidth() - pie.getWidth()) / 2, centre - getWidth() / 3.0F, paint);
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSizes);
            // sleepTime must parse as a whole number of minutes; 135 gives 2 hours and 15 minutes.
            int sleepTimeHour = Integer.parseInt(sleepTime) / 60;//小时
            int sleepTimeMm = Integer.parseInt(sleepTime) % 60;//分
            //获取睡眠时间长度
            float sleepTimeHour_text = paint.measureText(sleepTimeHour + "");
            float sleepTimeHour_text_one = paint.measureText(sleepTimeHour + "");
            paint.setColor(Color.rgb(160, 245, 238));
            paint.setTextSize(getResources().getDimension(R.dimen.x15));
            float hour = paint.measureText("小时");
            paint.setColor(textColor);
            paint.setTextSize(textSizes);
            float min = paint.measureText(sleepTimeMm + "");
            paint.setColor(Color.rgb(160, 245, 238));
            paint.setTextSize(getResources().getDimension(R.dimen.x15));
            min += paint.measureText("分钟");
            // The units are measured at the x15 size they are drawn with and the numbers at
            // textSizes, so this total matches the drawn line and centres it.
            float sleepTimeAll_text = sleepTimeHour_text + hour + min;
            //绘制睡眠时间
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSizes);

            if (textIsDisplayable && style == HealthReportStepView.STROKE) {
                //绘制小时
                canvas.drawText(sleepTimeHour + "", centre - sleepTimeAll_text / 2, centre, paint);

                paint.setColor(Color.rgb(160, 245, 238));
                paint.setTextSize(getResources().getDimension(R.dimen.x15));

                canvas.drawText("小时", centre - sleepTimeAll_text / 2 + sleepTimeHour_text_one, centre, paint);

                //绘制睡眠时间

                float sleeptime_text = paint.measureText("小时");
                paint.setColor(textColor);
                paint.setTextSize(textSizes);

                canvas.drawText(sleepTimeMm + "", centre - sleepTimeAll_text / 2 + sleepTimeHour_text_one + sleeptime_text, centre, paint);

                //绘制分文本
                float minute_text = paint.measureText(sleepTimeMm + "");
                paint.setColor(Color.rgb(160, 245, 238));
                paint.setTextSize(getResources().getDimension(R.dimen.x15));
                canvas.drawText("分钟", centre - sleepTimeAll_text / 2 + sleeptime_text + minute_text + sleepTimeHour_text_one, centre, paint);

                //绘制睡眠评价
                paint.setColor(Color.WHITE);
                paint.setTextSize(getResources().getDimension(R.dimen.x15));
                float movement_quality = paint.measureText(sleepValue);//获取总长
                // The caption is centred horizontally, textSizes * 3 / 4 below the time line.
                canvas.drawText(sleepValue, centre- movement_quality / 2, centre + textSizes * 3 / 4, paint);

            }
        }

        /**
         * 画圆弧 ，画圆环的进度
         */

        //设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(roundProgressColor);  //设置进度的颜色

        RectF oval1 = new RectF(centre - radius, centre - radius, centre - radius + radius * 2, centre - radius + radius * 2);  //用于定义的圆弧的形状和大小的界限

        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // The sweep starts at 150 degrees. Progress 50 with max 100 gives 120 degrees,
                // ending straight up at 270; progress equal to max fills the whole 240-degree
                // track.
                canvas.drawArc(oval1, 150, 240 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(oval1, 150, 240 * progress / max, true, paint);  //根据进度画圆弧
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
        // Negative progress throws, and values above max are clamped to max, so the arc never
        // sweeps past the track's end.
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
        // Parsed in onDraw, so it must be a whole number of minutes before the next draw in mode
        // "2".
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
     * The color, size and width setters post no redraw, so the change appears on the next draw.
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
