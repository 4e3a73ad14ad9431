// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// what axes and the legend share: shown or not, typeface, text size, offset.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {

    boolean enabled = true;
    Typeface typeface;
    float textSizeDp = 10f;
    float yOffsetDp = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /** Text size in dp, between 6 and 24. */
    public void setTextSize(float size) {
        textSizeDp = Math.max(6f, Math.min(24f, size));
    }

    public float getTextSize() {
        return textSizeDp;
    }

    public void setYOffset(float dp) {
        yOffsetDp = dp;
    }

    public float getYOffset() {
        return yOffsetDp;
    }
}
