// Stand-in for MPAndroidChart's XAxis, which no registry here serves.
package com.github.mikephil.charting.components;

/** The horizontal axis, drawn along the top or the bottom of the chart. */
public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /**
     * Only TOP and BOTTOM; MPAndroidChart also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
