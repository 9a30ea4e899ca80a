// Stand-in for AChartEngine (org.achartengine), which no registry serves:
// only what emeusApp calls, and what the bar chart needs to draw. See README.md.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {

    private int color;
    private boolean displayChartValues;
    private float chartValuesSpacing;

    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }

    public void setDisplayChartValues(boolean display) { displayChartValues = display; }
    public boolean isDisplayChartValues() { return displayChartValues; }

    public void setChartValuesSpacing(float spacing) { chartValuesSpacing = spacing; }
    public float getChartValuesSpacing() { return chartValuesSpacing; }
}
