// Stand-in for MPAndroidChart's LargeValueFormatter (no registry serves the library here): shortens
// large values with a k/m/b/t suffix and one decimal, for example 1500 to "1.5k".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    private final DecimalFormat decimalFormat = new DecimalFormat("#.#");

    @Override
    public String getFormattedValue(float value) {
        double v = value;
        int i = 0;
        // Rounded first, so 999,960 shows as "1m" rather than "1000k".
        while (Math.abs(Math.round(v * 10) / 10.0) >= 1000 && i < SUFFIXES.length - 1) {
            v /= 1000;
            i++;
        }
        return decimalFormat.format(v) + SUFFIXES[i];
    }
}
