// Stand-in for MPAndroidChart's AxisBase (no registry serves the library here): what the app sets
// on an axis (grid dashes, granularity, label count and centring, value formatter, fixed minimum and
// maximum, limit lines) and the range and label values the chart works out from it.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    /** Share of the data range left free below and above the data when no bound is fixed. */
    protected float spaceBottom = 0f;
    protected float spaceTop = 0f;

    private DashPathEffect gridDashPathEffect;
    private float granularity = 1f;
    private boolean granularityEnabled = false;
    private boolean centerAxisLabels = false;
    private ValueFormatter valueFormatter;
    private float axisMinimum = 0f;
    private float axisMaximum = 0f;
    private boolean customAxisMin = false;
    private boolean customAxisMax = false;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private boolean drawLimitLinesBehindData = false;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private float labelInterval = 0f;

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    /** The formatter set by the app, or a plain number formatter when none was set. */
    public ValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** Fixes the lower end of the axis; the data no longer moves it. */
    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Fixes the upper end of the axis; the data no longer moves it. */
    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels are spread evenly over the axis; otherwise about count round steps. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return drawLimitLinesBehindData;
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /** Sets the ends that are not fixed from the data's range, leaving the free space around it. */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? axisMinimum : dataMin;
        float max = customAxisMax ? axisMaximum : dataMax;
        if (!customAxisMin && !customAxisMax && min == max) {
            min -= 1f;
            max += 1f;
        }
        float range = Math.abs(max - min);
        if (!customAxisMin) {
            min -= range * spaceBottom;
        }
        if (!customAxisMax) {
            max += range * spaceTop;
        }
        if (max <= min) {
            if (!customAxisMax) {
                max = min + 1f;
            } else if (!customAxisMin) {
                min = max - 1f;
            }
        }
        axisMinimum = min;
        axisMaximum = max;
    }

    /** Values at which labels and grid lines sit; getLabelInterval() gives the step between them. */
    public float[] computeLabelValues() {
        double min = axisMinimum;
        double range = axisMaximum - axisMinimum;
        if (labelCount <= 0 || !(range > 0)) {
            labelInterval = 0f;
            return new float[0];
        }
        float[] values;
        if (forceLabels) {
            int count = Math.max(labelCount, 2);
            double interval = range / (count - 1);
            values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = (float) (min + i * interval);
            }
            labelInterval = (float) interval;
            return values;
        }
        double interval = roundStep(range / labelCount);
        if (granularityEnabled && interval < granularity) {
            interval = granularity;
        }
        double first = Math.ceil(min / interval) * interval;
        int count = (int) Math.floor((axisMaximum - first) / interval + 1e-6) + 1;
        values = new float[Math.max(count, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * interval);
        }
        labelInterval = (float) interval;
        return values;
    }

    public float getLabelInterval() {
        return labelInterval;
    }

    /** Rounds a step up to 1, 2 or 5 times a power of ten. */
    private static double roundStep(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double step = n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10;
        return step * magnitude;
    }
}
