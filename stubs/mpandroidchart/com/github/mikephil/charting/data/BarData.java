// Stand-in for MPAndroidChart's BarData (no registry serves the library here): the bar data sets of
// a bar chart and the width of each bar in x units.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }
}
