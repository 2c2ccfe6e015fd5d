// Stand-in for MPAndroidChart's LineDataSet (no registry serves the library here): a line's entries
// with how the line is drawn (straight or stepped, width, dashes, point circles, filled area).
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, STEPPED
    }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 1f;
    private DashPathEffect dashPathEffect;
    private DashPathEffect highlightDashPathEffect;
    private float circleRadius = 4f;
    private final List<Integer> circleColors = new ArrayList<>();
    private boolean drawCircleHole = true;
    private boolean drawFilled = false;
    private IFillFormatter fillFormatter;
    private Integer fillColor;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Line width in dp. */
    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    /** Kept for the line that marks a selected point; this stand-in selects no points. */
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    /** Radius in dp of the circle drawn on each point. */
    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleColor(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    /** The point circles' colours; the line's own colour when none was set. */
    @Override
    public List<Integer> getCircleColors() {
        if (circleColors.isEmpty()) {
            List<Integer> colors = new ArrayList<>();
            colors.add(getColor());
            return colors;
        }
        return circleColors;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    /** Gives the y down to which the area under the line is filled; null fills to the axis bottom. */
    @Override
    public IFillFormatter getFillFormatter() {
        return fillFormatter;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        fillFormatter = formatter;
    }

    /** The filled area's colour; the line's own colour when none was set. */
    @Override
    public int getFillColor() {
        return fillColor != null ? fillColor : getColor();
    }

    public void setFillColor(int color) {
        fillColor = color;
    }
}
