// Stand-in for MPAndroidChart's LineDataSet, which no registry here serves.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** Points drawn as one line, with the colours and sizes it is drawn in. Sizes are in dp. */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    /**
     * These defaults (1 dp line, 4 dp circles) are thinner and smaller than MPAndroidChart's 2.5
     * dp line width and 8 dp circle radius.
     */
    private float lineWidthDp = 1f;
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleRadiusDp = 4f;
    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSizeDp = 9f;
    private int highLightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setLineWidth(float widthDp) {
        lineWidthDp = widthDp;
    }

    public float getLineWidth() {
        return lineWidthDp;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleRadius(float radiusDp) {
        circleRadiusDp = radiusDp;
    }

    public float getCircleRadius() {
        return circleRadiusDp;
    }

    /** Whether the area under the line is filled. */
    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    /** Alpha of the fill, 0 to 255. */
    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    /** Whether each point's value is written above it. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float sizeDp) {
        valueTextSizeDp = sizeDp;
    }

    public float getValueTextSize() {
        return valueTextSizeDp;
    }

    /** Colour of the line marking the point the user has tapped. */
    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }
}
