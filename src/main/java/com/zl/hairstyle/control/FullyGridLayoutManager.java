/*
 * A GridLayoutManager that refuses vertical scrolling, so a RecyclerView using it leaves vertical
 * drags to an enclosing scrolling parent.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for a RecyclerView inside a scroll view: the page scrolls, and the grid, measured with
 * every row, does not.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling is left unchanged and still follows the orientation.
        return false;
    }
}
