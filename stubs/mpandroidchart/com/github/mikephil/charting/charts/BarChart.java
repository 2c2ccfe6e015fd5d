// Stand-in for MPAndroidChart's BarChart (no registry serves the library here): draws each entry
// as a bar of the data's bar width, from zero to its value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    /** Leaves room for half a bar at each end and keeps zero, where the bars start, in range. */
    @Override
    protected float[] dataRange() {
        float[] range = super.dataRange();
        float half = getData().getBarWidth() / 2f;
        return new float[] {range[0] - half, range[1] + half, Math.min(range[2], 0f), Math.max(range[3], 0f)};
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = getData().getBarWidth() / 2f;
        float min = getAxisLeft().getAxisMinimum();
        float max = getAxisLeft().getAxisMaximum();
        float base = py(Math.max(min, Math.min(max, 0f)));
        for (BarDataSet set : getData().getDataSets()) {
            Paint p = paint(set.getColor());
            int count = visibleCount(set);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = py(e.getY());
                canvas.drawRect(px(e.getX() - half), Math.min(top, base), px(e.getX() + half), Math.max(top, base), p);
            }
        }
    }
}
