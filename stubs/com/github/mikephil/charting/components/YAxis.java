// Stand-in for MPAndroidChart's YAxis, which no registry here serves.
package com.github.mikephil.charting.components;

/** A vertical axis, on the left or the right of the chart. */
public class YAxis extends AxisBase {
}
