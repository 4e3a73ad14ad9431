// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// the key of the series or slices, below the chart or inside its top right.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, LINE
    }

    public enum LegendPosition {
        BELOW_CHART_LEFT, RIGHT_OF_CHART_INSIDE
    }

    private LegendForm form = LegendForm.SQUARE;
    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private float yEntrySpace = 0f;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }

    /** Space between stacked entries, in dp. */
    public void setYEntrySpace(float dp) {
        yEntrySpace = dp;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
