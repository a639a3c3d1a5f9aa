/*
 * Adds even spacing to a staggered grid. The constructor turns the gap from dp into whole pixels
 * once, and getItemOffsets splits that gap between each cell's left and right by its column, so
 * all columns keep the same width.
 */
package com.zl.hairstyle.module.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

/**
 * Equal gaps, given in dp, around and between the cells of a staggered grid with spanCount
 * columns.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public StaggeredDividerItemDecoration(Context context, float spacingDp, int spanCount) {
        // The cast truncates: 10 dp at density 1.5 gives 15 px.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics());
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // Every column gives up the same width: e.g. 2 columns and a 30 px gap leave 30 + 15 px
        // each, so the cells stay equally wide.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only adapter positions below spanCount get a top gap; the other cells are spaced by the
        // bottom gap of the cells above them.
        outRect.top = parent.getChildAdapterPosition(view) < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
