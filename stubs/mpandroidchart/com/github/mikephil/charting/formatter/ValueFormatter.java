// Stand-in for MPAndroidChart's ValueFormatter (no registry serves the library here): turns a value
// into the text drawn for it; by default the number with at most two decimals.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    private final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    public String getFormattedValue(float value) {
        // Values a rounding error away from zero would otherwise show as "-0".
        return decimalFormat.format(Math.abs(value) < 1e-5f ? 0f : value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
