/*
 * Builds one child per adapter row, measures each at its natural width, and lays them side by side
 * shifted left by scrollX. Adapter changes reach fill through the observer, which rebuilds every
 * child and requests a layout. Drags seen by the GestureDetector move scrollX between 0 and
 * contentWidth minus the view width, and onLayout then repositions the children. contentWidth is
 * known only after a layout pass, so scrolling before the first one stays at 0. Every row exists
 * as a view at the same time.
 */
package com.renrimex.ui.control;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out from left to right that scrolls sideways. Every row of the adapter is a child;
 * the rows handle their own clicks.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int scrollX;
    private int contentWidth;
    private final GestureDetector gesture;

    /**
     * Registered with the current adapter in setAdapter and removed from the old one there, so a
     * replaced adapter no longer rebuilds this view.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector keep receiving the move events
                // that become onScroll.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging left gives a
                // positive value and moves the content toward its end.
                scrollContentBy((int) distanceX);
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null)
            adapter.registerDataSetObserver(observer);
        // A new adapter always starts showing its first row.
        scrollX = 0;
        fill();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void fill() {
        // The current children are kept so that adapter.getView can reuse the child at the same
        // index as convertView.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++)
            old[i] = getChildAt(i);
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Example: with 3 old children and 5 rows, rows 0 to 2 get the old views and rows
                // 3 and 4 get null.
                View child = adapter.getView(i, i < old.length ? old[i] : null, this);
                LayoutParams params = child.getLayoutParams();
                // A row without layout params takes its own width and the full height of the list.
                if (params == null)
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Each child gets the list's height as an upper bound, or no bound when the list is given
        // none. Its width is always unbounded, so each child takes its natural width.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child starts at the sum of the widths before it, minus scrollX. With scrollX 50
            // and widths 100 and 120, the children span -50 to 50 and 50 to 170.
            child.layout(x - scrollX, 0, x - scrollX + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Read by scrollContentBy to limit how far the content can scroll.
        contentWidth = x;
    }

    private void scrollContentBy(int dx) {
        // Example: content 900 wide in a 400-wide view gives max 500, so scrollX 480 plus dx 40 is
        // clamped to 500. Content narrower than the view cannot scroll at all.
        int max = Math.max(0, contentWidth - getWidth());
        scrollX = Math.max(0, Math.min(max, scrollX + dx));
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Passing the event to the detector here lets a drag scroll the list even when a row has
        // taken the touch. Returning false leaves the row its events, so its clicks still work.
        gesture.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Receives touches that land on no row, or whose down event no row consumed.
        return gesture.onTouchEvent(event);
    }
}
