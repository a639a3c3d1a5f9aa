// Stand-in for MPAndroidChart's Legend, which no registry here serves.
package com.github.mikephil.charting.components;

/** The key under a chart: a square in the data set's colour beside its label. */
public class Legend extends ComponentBase {
    private float formSizeDp = 8f;

    /** A square is the only form this legend draws. */
    public void setForm(LegendForm form) {
    }

    /** Size of the form in dp. */
    public void setFormSize(float sizeDp) {
        formSizeDp = sizeDp;
    }

    public float getFormSize() {
        return formSizeDp;
    }

    /**
     * Only SQUARE exists here; MPAndroidChart also offers CIRCLE, LINE and others.
     */
    public enum LegendForm {
        SQUARE
    }
}
