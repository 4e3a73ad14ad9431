/*
 * Loads one typeface from the app assets and sets it on text views, optionally with a style.
 */
package com.talbevan.client.tool;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtil {

    private static final String FONT_FILE_NAME = "trends.ttf";

    public static void applyFont(Context context, TextView... controls) {
        // A new Typeface is created from the asset on every call; with no controls it is loaded
        // and then discarded.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), FONT_FILE_NAME);
        for (TextView control : controls) {
            control.setTypeface(typeface);
        }
    }

    public static void applyFontWithStyle(Context context, TextView control, int style) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), FONT_FILE_NAME);
        control.setTypeface(typeface, style);
    }
}
