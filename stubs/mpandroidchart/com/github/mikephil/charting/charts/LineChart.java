// Stand-in for MPAndroidChart's LineChart (no registry serves the library here): draws each line
// data set as a straight or stepped line through its points, with its point circles and, when
// asked, the area under it filled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Draws each line data set as one path, filled, stroked, then circled; the library's cubic modes
 * are absent here.
 */
public class LineChart extends Chart<LineData> {
    /** Opacity of a filled area, so the grid still shows through it. */
    private static final int FILL_ALPHA = 85;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : getData().getDataSets()) {
            int count = visibleCount(set);
            if (count == 0) {
                continue;
            }
            Path line = new Path();
            float prevY = 0f;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY());
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    if (set.getMode() == LineDataSet.Mode.STEPPED) {
                        line.lineTo(x, prevY);
                    }
                    line.lineTo(x, y);
                }
                prevY = y;
            }
            if (set.isDrawFilledEnabled()) {
                // With no fill formatter, this stub fills to the left axis minimum; the library's
                // default formatter can choose zero or an axis end.
                float fillY = set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, this)
                        : getAxisLeft().getAxisMinimum();
                Path fill = new Path(line);
                fill.lineTo(px(set.getEntryForIndex(count - 1).getX()), py(fillY));
                fill.lineTo(px(set.getEntryForIndex(0).getX()), py(fillY));
                fill.close();
                int c = set.getFillColor();
                canvas.drawPath(fill, paint(Color.argb(FILL_ALPHA, Color.red(c), Color.green(c), Color.blue(c))));
            }
            canvas.drawPath(line, strokePaint(set.getColor(), set.getLineWidth() * density, set.getDashPathEffect()));
            drawCircles(canvas, set, count);
        }
    }

    private void drawCircles(Canvas canvas, ILineDataSet set, int count) {
        float radius = set.getCircleRadius() * density;
        if (radius <= 0f) {
            return;
        }
        List<Integer> colors = set.getCircleColors();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY());
            Paint p = paint(colors.get(i % colors.size()));
            canvas.drawCircle(x, y, radius, p);
            // The hole is always white and half the radius here; the library takes both from the
            // data set.
            if (set.isDrawCircleHoleEnabled()) {
                canvas.drawCircle(x, y, radius / 2f, paint(Color.WHITE));
            }
        }
    }
}
