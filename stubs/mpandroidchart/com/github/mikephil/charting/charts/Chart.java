// Stand-in for MPAndroidChart's Chart and BarLineChartBase (no registry serves the library here): a
// plain View that keeps the data, axes, legend, description and interaction switches the app gives
// it and draws them simply: grid, axis labels, limit lines, the data (through drawData), the
// entries' values and a one-row legend. It does not pan or zoom; the switches for that are kept only.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    /** Values are written beside the entries only while the chart holds fewer entries than this. */
    private static final int MAX_VALUE_LABELS = 100;
    private static final int GRID_COLOR = Color.rgb(200, 200, 200);
    private static final int AXIS_LINE_COLOR = Color.GRAY;
    private static final int VALUE_TEXT_COLOR = Color.DKGRAY;

    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom = false;
    private boolean drawGridBackground = false;
    private float visibleXRangeMinimum = 0f;
    private float visibleYRangeMinimum = 0f;
    /** Share of each data set drawn, from 0 to 1; animateX moves it. */
    private float phaseX = 1f;

    /** The plot area inside the axis labels and the legend, set on each draw. */
    protected final RectF content = new RectF();
    protected final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Gives the chart a height where its parent leaves the height open (as in a scroll view).
        setMinimumHeight((int) (200 * density));
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
        invalidate();
    }

    /** Works the axes' ranges out again from the data's minimum and maximum. */
    public void notifyDataSetChanged() {
        calculateAxes();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = minXRange;
    }

    public void setVisibleYRangeMinimum(float minYRange, YAxis.AxisDependency axis) {
        visibleYRangeMinimum = minYRange;
    }

    /** Draws the data sets from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** The data's x and y range as {xMin, xMax, yMin, yMax}, which the axes are fitted around. */
    protected float[] dataRange() {
        return new float[] {data.getXMin(), data.getXMax(), data.getYMin(), data.getYMax()};
    }

    private void calculateAxes() {
        if (data == null) {
            return;
        }
        float[] range = dataRange();
        xAxis.calculate(range[0], range[1]);
        axisLeft.calculate(range[2], range[3]);
        axisRight.calculate(range[2], range[3]);
    }

    /** Draws the data sets inside {@link #content}; the canvas is clipped to it. */
    protected abstract void drawData(Canvas canvas);

    /** How many entries of the set are drawn at the current animation phase. */
    protected int visibleCount(IDataSet<?> set) {
        return (int) Math.ceil(set.getEntryCount() * phaseX);
    }

    /** Pixel x of an x value. */
    protected float px(float x) {
        float min = xAxis.getAxisMinimum();
        float range = xAxis.getAxisMaximum() - min;
        return content.left + (x - min) / (range != 0f ? range : 1f) * content.width();
    }

    /** Pixel y of a y value on the left axis, on which every data set lies. */
    protected float py(float y) {
        float min = axisLeft.getAxisMinimum();
        float range = axisLeft.getAxisMaximum() - min;
        return content.bottom - (y - min) / (range != 0f ? range : 1f) * content.height();
    }

    /** The shared paint, reset to the given colour. */
    protected Paint paint(int color) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(color);
        return paint;
    }

    protected Paint strokePaint(int color, float widthPx, DashPathEffect dash) {
        Paint p = paint(color);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(widthPx);
        p.setPathEffect(dash);
        return p;
    }

    private Paint textPaint(int color, float sizeDp, Paint.Align align) {
        Paint p = paint(color);
        p.setTextSize(sizeDp * density);
        p.setTextAlign(align);
        return p;
    }

    private static float textHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            Paint p = textPaint(Color.GRAY, 12f, Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, p);
            return;
        }
        calculateAxes();
        float gap = 4 * density;
        float left = getPaddingLeft() + gap;
        float top = getPaddingTop() + gap;
        float right = getWidth() - getPaddingRight() - gap;
        float bottom = getHeight() - getPaddingBottom() - gap;

        float legendHeight = legend.isEnabled() ? legendHeight() : 0f;
        if (legendHeight > 0 && !legend.isDrawInsideEnabled()) {
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += legendHeight;
            } else {
                bottom -= legendHeight;
            }
        }
        float[] xValues = xAxis.isEnabled() ? xAxis.computeLabelValues() : new float[0];
        float xLabelsHeight = xAxis.isEnabled() ? xLabelsExtent(xValues) + gap : 0f;
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom -= xLabelsHeight;
        } else {
            top += xLabelsHeight;
        }
        float[] leftValues = axisLeft.computeLabelValues();
        float[] rightValues = axisRight.computeLabelValues();
        if (axisLeft.isEnabled()) {
            left += yLabelsWidth(axisLeft, leftValues) + gap;
        }
        if (axisRight.isEnabled()) {
            right -= yLabelsWidth(axisRight, rightValues) + gap;
        }
        content.set(left, top, right, bottom);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (drawGridBackground) {
            canvas.drawRect(content, paint(Color.rgb(240, 240, 240)));
        }
        drawGrid(canvas, xValues, axisLeft.isEnabled() ? leftValues : axisRight.isEnabled() ? rightValues : new float[0]);
        drawLimitLines(canvas, true);
        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restore();
        drawValues(canvas);
        drawLimitLines(canvas, false);
        drawAxisLines(canvas);
        if (xAxis.isEnabled()) {
            drawXLabels(canvas, xValues, gap);
        }
        if (axisLeft.isEnabled()) {
            drawYLabels(canvas, axisLeft, leftValues, content.left - gap, Paint.Align.RIGHT);
        }
        if (axisRight.isEnabled()) {
            drawYLabels(canvas, axisRight, rightValues, content.right + gap, Paint.Align.LEFT);
        }
        if (legendHeight > 0) {
            drawLegend(canvas, legendHeight, gap);
        }
    }

    private void drawGrid(Canvas canvas, float[] xValues, float[] yValues) {
        Paint p = strokePaint(GRID_COLOR, 1f, xAxis.getGridDashPathEffect());
        for (float v : xValues) {
            float x = px(v);
            canvas.drawLine(x, content.top, x, content.bottom, p);
        }
        YAxis yAxis = axisLeft.isEnabled() ? axisLeft : axisRight;
        p = strokePaint(GRID_COLOR, 1f, yAxis.getGridDashPathEffect());
        for (float v : yValues) {
            float y = py(v);
            canvas.drawLine(content.left, y, content.right, y, p);
        }
    }

    private void drawAxisLines(Canvas canvas) {
        Paint p = strokePaint(AXIS_LINE_COLOR, density, null);
        if (xAxis.isEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, p);
        }
        if (axisLeft.isEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, p);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, p);
        }
    }

    private void drawLimitLines(Canvas canvas, boolean behindData) {
        AxisBase[] axes = {xAxis, axisLeft, axisRight};
        for (AxisBase axis : axes) {
            if (axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                if (!line.isEnabled()) {
                    continue;
                }
                Paint p = strokePaint(line.getLineColor(), line.getLineWidth() * density, line.getDashPathEffect());
                boolean vertical = axis == xAxis;
                float pos = vertical ? px(line.getLimit()) : py(line.getLimit());
                if (vertical) {
                    canvas.drawLine(pos, content.top, pos, content.bottom, p);
                } else {
                    canvas.drawLine(content.left, pos, content.right, pos, p);
                }
                String label = line.getLabel();
                if (label == null || label.isEmpty()) {
                    continue;
                }
                Paint tp = textPaint(line.getTextColor(), line.getTextSize(), Paint.Align.RIGHT);
                float offset = 2 * density;
                boolean above = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
                if (vertical) {
                    tp.setTextAlign(Paint.Align.LEFT);
                    float y = above ? content.top + textHeight(tp) : content.bottom - offset;
                    canvas.drawText(label, pos + offset, y, tp);
                } else {
                    float y = above ? pos - offset - tp.getFontMetrics().descent : pos + offset - tp.getFontMetrics().ascent;
                    canvas.drawText(label, content.right - offset, y, tp);
                }
            }
        }
    }

    private void drawValues(Canvas canvas) {
        if (data.getEntryCount() >= MAX_VALUE_LABELS) {
            return;
        }
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            Paint p = textPaint(VALUE_TEXT_COLOR, set.getValueTextSize(), Paint.Align.CENTER);
            int count = visibleCount(set);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY());
                if (x < content.left || x > content.right || y < content.top || y > content.bottom) {
                    continue;
                }
                String text = set.getValueFormatter().getFormattedValue(e.getY());
                float baseline = e.getY() >= 0 ? y - 4 * density : y + 4 * density + textHeight(p);
                canvas.drawText(text, x, baseline, p);
            }
        }
    }

    private float maxLabelWidth(AxisBase axis, float[] values, Paint p) {
        float width = 0f;
        for (float v : values) {
            width = Math.max(width, p.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return width;
    }

    private float yLabelsWidth(YAxis axis, float[] values) {
        return maxLabelWidth(axis, values, textPaint(axis.getTextColor(), axis.getTextSize(), Paint.Align.LEFT));
    }

    /** Height the x labels take at their rotation. */
    private float xLabelsExtent(float[] values) {
        Paint p = textPaint(xAxis.getTextColor(), xAxis.getTextSize(), Paint.Align.LEFT);
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        float width = maxLabelWidth(xAxis, values, p);
        return (float) (Math.abs(width * Math.sin(angle)) + Math.abs(textHeight(p) * Math.cos(angle)));
    }

    private void drawXLabels(Canvas canvas, float[] values, float gap) {
        Paint p = textPaint(xAxis.getTextColor(), xAxis.getTextSize(), Paint.Align.CENTER);
        float angle = xAxis.getLabelRotationAngle();
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        // A turned label ends (or starts) at its point, so it reads away from the axis.
        if (angle != 0f) {
            p.setTextAlign((angle < 0) == bottom ? Paint.Align.RIGHT : Paint.Align.LEFT);
        }
        Paint.FontMetrics fm = p.getFontMetrics();
        float anchorY = bottom ? content.bottom + gap : content.top - gap;
        float baseline = angle != 0f ? (-fm.ascent - fm.descent) / 2f : bottom ? -fm.ascent : -fm.descent;
        float shift = xAxis.isCenterAxisLabelsEnabled() ? xAxis.getLabelInterval() / 2f : 0f;
        for (float v : values) {
            float pos = v + shift;
            if (pos > xAxis.getAxisMaximum() + 1e-4f) {
                continue;
            }
            String label = xAxis.getValueFormatter().getAxisLabel(v, xAxis);
            if (label == null || label.isEmpty()) {
                continue;
            }
            canvas.save();
            canvas.translate(px(pos), anchorY);
            canvas.rotate(angle);
            canvas.drawText(label, 0f, baseline, p);
            canvas.restore();
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, float x, Paint.Align align) {
        Paint p = textPaint(axis.getTextColor(), axis.getTextSize(), align);
        Paint.FontMetrics fm = p.getFontMetrics();
        float centre = (-fm.ascent - fm.descent) / 2f;
        for (float v : values) {
            canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x, py(v) + centre, p);
        }
    }

    private float legendHeight() {
        Paint p = textPaint(legend.getTextColor(), legend.getTextSize(), Paint.Align.LEFT);
        float height = textHeight(p);
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            height = Math.max(height, set.getFormSize() * density);
        }
        return data.getDataSetCount() > 0 ? height + 4 * density : 0f;
    }

    /** One row: each data set's colour mark and label. */
    private void drawLegend(Canvas canvas, float height, float gap) {
        Paint tp = textPaint(legend.getTextColor(), legend.getTextSize(), Paint.Align.LEFT);
        float formGap = 4 * density;
        float entryGap = 12 * density;
        float rowWidth = 0f;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            rowWidth += set.getFormSize() * density + formGap + labelWidth(set, tp) + entryGap;
        }
        rowWidth -= entryGap;
        boolean top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float centreY;
        if (legend.isDrawInsideEnabled()) {
            centreY = top ? content.top + height / 2f : content.bottom - height / 2f;
        } else {
            centreY = top ? getPaddingTop() + gap + height / 2f : getHeight() - getPaddingBottom() - gap - height / 2f;
        }
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                ? getWidth() - getPaddingRight() - gap - rowWidth
                : getPaddingLeft() + gap;
        Paint.FontMetrics fm = tp.getFontMetrics();
        float baseline = centreY + (-fm.ascent - fm.descent) / 2f;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            float size = set.getFormSize() * density;
            if (legend.getForm() == Legend.LegendForm.LINE) {
                Paint lp = strokePaint(set.getColor(), set.getFormLineWidth() * density, set.getFormLineDashEffect());
                canvas.drawLine(x, centreY, x + size, centreY, lp);
            } else {
                canvas.drawRect(x, centreY - size / 2f, x + size, centreY + size / 2f, paint(set.getColor()));
            }
            x += size + formGap;
            tp = textPaint(legend.getTextColor(), legend.getTextSize(), Paint.Align.LEFT);
            String label = set.getLabel();
            if (label != null && !label.isEmpty()) {
                canvas.drawText(label, x, baseline, tp);
            }
            x += labelWidth(set, tp) + entryGap;
        }
    }

    private static float labelWidth(IDataSet<?> set, Paint p) {
        String label = set.getLabel();
        return label == null || label.isEmpty() ? 0f : p.measureText(label);
    }
}
