/*
 * Colors the status bar, then picks light or dark status icons to contrast with that color.
 * setColor always ends by calling setStatusBarMode, so the icons follow every color change.
 */
package com.talbevan.client.tool;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色和图标深浅
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /**
     * @param alpha 盖在颜色上的黑色透明度, 0-255, 0为不变
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // The system only paints a bar color when the window draws its bar backgrounds and the
        // translucent flag is off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Example: alpha 51 gives keep 0.8, so a red channel of 200 becomes 160. The result is
        // always opaque.
        float keep = 1 - alpha / 255f;
        window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
        setStatusBarMode(activity, null);
    }

    /**
     * 按状态栏颜色选图标深浅: 浅色底用黑字, 深色底用白字; view 不为空时让它留出状态栏的位置
     */
    public static void setStatusBarMode(Activity activity, View view) {
        Window window = activity.getWindow();
        int color = window.getStatusBarColor();
        // Weighted brightness runs from 0 to 1. White gives 1.0 and dark icons, while (0, 150,
        // 136) gives about 0.41 and light icons.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (luminance > 0.7) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (view != null) {
            view.setFitsSystemWindows(true);
        }
    }
}
