package com.zl.hairstyle.control.photovoew;

import android.graphics.RectF;

/**
 * Callback for when the Matrix displaying the Drawable has changed. This could be because the View's bounds have
 * changed, or the user has zoomed.
 *
 */
public interface OnMatrixChangedListener {
    /**
     * Called on each matrix change with a RectF taken at that moment.
     */
    void onMatrixChanged(RectF rect);
}
