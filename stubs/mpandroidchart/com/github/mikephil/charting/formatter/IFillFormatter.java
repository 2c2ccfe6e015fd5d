// Stand-in for MPAndroidChart's IFillFormatter (no registry serves the library here): gives the y
// value down (or up) to which the area under a filled line is shaded.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineChart chart);
}
