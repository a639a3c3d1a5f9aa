// Stand-in for MPAndroidChart's AxisBase, which no registry here serves.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** What an axis draws: its line, its labels and the grid lines at the labels. */
public class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private int gridColor = Color.LTGRAY;
    private int labelCount = 6;
    private boolean forceLabels;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    /**
     * About count labels at round values; with force, exactly count labels spread evenly from the
     * lowest value to the highest.
     */
    public void setLabelCount(int count, boolean force) {
        // Stored unclamped, unlike MPAndroidChart, which keeps the count between 2 and 25;
        // labelValues here only raises it to at least 2.
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }
}
