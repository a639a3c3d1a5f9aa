// Stand-in for MPAndroidChart's ComponentBase, which no registry here serves.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** The text colour and size shared by a chart's legend and axes. */
public abstract class ComponentBase {
    private int textColor = Color.BLACK;
    private float textSizeDp = 10f;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Text size in dp. */
    public void setTextSize(float sizeDp) {
        // No clamping here; MPAndroidChart limits the size to 6 to 24 dp.
        textSizeDp = sizeDp;
    }

    public float getTextSize() {
        return textSizeDp;
    }
}
