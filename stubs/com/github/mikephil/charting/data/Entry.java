// Stand-in for MPAndroidChart's Entry, which no registry here serves.
package com.github.mikephil.charting.data;

/** One point of a data set: a value shown on the y axis at an x index. */
public class Entry {
    private final float value;
    private final int xIndex;

    /**
     * The first argument is the y value and the second a whole x index, unlike MPAndroidChart's
     * Entry(float x, float y).
     */
    public Entry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    public float getY() {
        return value;
    }

    public float getX() {
        return xIndex;
    }
}
