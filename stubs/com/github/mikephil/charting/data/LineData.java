// Stand-in for MPAndroidChart's LineData, which no registry here serves.
package com.github.mikephil.charting.data;

/** The data a line chart shows: one data set. */
public class LineData {
    private final LineDataSet dataSet;

    /**
     * Exactly one set, where MPAndroidChart's LineData takes any number.
     */
    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }
}
