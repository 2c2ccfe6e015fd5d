// Stand-in for MPAndroidChart's Description (no registry serves the library here): the chart's
// description component, which the app only switches off; it carries no text here, so it draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
