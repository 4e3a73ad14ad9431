// Stand-in for MPAndroidChart v2.2 (com.github.mikephil.charting), which no registry serves:
// turns a drawn value into its text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface ValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
