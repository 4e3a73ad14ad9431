// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// a candle's high and low at an x index; its value is their middle.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
        super((shadowH + shadowL) / 2f, xIndex);
        this.high = shadowH;
    }

    public float getHigh() {
        return high;
    }
}
