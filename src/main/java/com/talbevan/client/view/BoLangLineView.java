/*
 * Draws a row of white triangles pointing down from the top edge over a light-grey background,
 * giving a serrated border as wide as the screen.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.talbevan.client.R;

public class BoLangLineView extends View {
    int width;

    public BoLangLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(context.getResources().getColor(R.color.color_bacnground_f3f3f3));
        //获取当前手机屏幕宽度
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Uses the display width, not the view's own width, so the number of teeth follows the
        // screen size.
        width = wm.getDefaultDisplay().getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画笔及画布
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        //循环画波浪
        for (int i = 0; i < width / 24; i++) {
            //等腰三角形
            Path path = new Path();
            // Tooth i spans x = 24i to 24i + 24 along the top, with its tip at (24i + 12, 12). The
            // loop runs width / 24 times, so a 1080 px screen gets 45 teeth and any leftover under
            // 24 px stays empty.
            path.moveTo(i * 12 * 2, 0);
            path.lineTo((i + 1) * 12 * 2, 0f);
            path.lineTo((i * 2 * 12 + 12), 12);
            path.close();
            //将路径画到画布上
            canvas.drawPath(path, paint);
        }
    }
}
