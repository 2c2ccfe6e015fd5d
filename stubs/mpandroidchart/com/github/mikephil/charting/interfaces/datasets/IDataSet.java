// Stand-in for MPAndroidChart's IDataSet (no registry serves the library here): what the chart reads
// from any data set to scale, draw and label it.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getColor();

    int getEntryCount();

    T getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    /** Works the cached minimum and maximum out again after the entries changed. */
    void notifyDataSetChanged();

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter formatter);

    float getValueTextSize();

    float getFormSize();

    float getFormLineWidth();

    DashPathEffect getFormLineDashEffect();
}
