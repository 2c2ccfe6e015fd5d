// Stand-in for MPAndroidChart's YAxis (no registry serves the library here): a vertical axis on the
// left or right of the chart, whose range leaves 10% free above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
        spaceBottom = 0.1f;
        spaceTop = 0.1f;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        labelPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return labelPosition;
    }
}
