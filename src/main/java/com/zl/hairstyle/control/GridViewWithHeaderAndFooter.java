/*
 * Wraps the caller's adapter in a RowAdapter that orders positions as header rows, then the items
 * padded to whole rows, then footer rows, each row numColumns cells long. Adding a header or
 * footer rebuilds the RowAdapter through setAdapter around the kept original, and setNumColumns
 * notifies the RowAdapter so the cell counts follow. Positions map back to item indexes; header,
 * footer and filler cells are disabled and report no item.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header and footer views, each a full row above or below the items. A header or
 * footer takes the first cell of its row, stretched over the grid's width; the other cells of the
 * row are empty fillers of the same height. The last item row is filled up the same way. Each
 * header and footer is wrapped once, and the grid is handed that same wrapper on every pass.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * Set from setNumColumns, which the GridView constructor may already call for a layout
     * attribute, so it has no initializer.
     */
    private int numColumns;
    /**
     * The caller's adapter, kept so that addHeaderView and addFooterView can rebuild the
     * RowAdapter around it.
     */
    private ListAdapter original;
    private RowAdapter rowAdapter;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        // Adding before any adapter is set calls setAdapter(null), which keeps the grid empty; the
        // header appears once an adapter is set.
        headers.add(new FullWidthLayout(v));
        setAdapter(original);
    }

    public void addFooterView(View v) {
        footers.add(new FullWidthLayout(v));
        setAdapter(original);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // Kept here because RowAdapter computes the length of every row from it.
        this.numColumns = numColumns;
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        original = adapter;
        // With a null adapter the grid has no adapter at all, so headers and footers are not shown
        // either.
        rowAdapter = adapter == null ? null : new RowAdapter(adapter);
        super.setAdapter(rowAdapter);
    }

    private int columns() {
        // Values below 1, such as the auto-fit constant -1 or an unset 0, are treated as one
        // column.
        return Math.max(numColumns, 1);
    }

    /**
     * Spreads its one child over the grid's inner width.
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(View child) {
            super(GridViewWithHeaderAndFooter.this.getContext());
            // A view can have only one parent, so it is first removed from any parent it already
            // has.
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            addView(child);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            GridViewWithHeaderAndFooter grid = GridViewWithHeaderAndFooter.this;
            // Uses the grid's measured width inside its padding, so the header spans every column
            // even though the grid offers it only one column's width.
            int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * An empty cell as tall as the cell left of it, so the row keeps its height. GridView places
     * the next row under the last cell of a row.
     */
    private static class Filler extends View {
        Filler(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ViewGroup parent = (ViewGroup) getParent();
            int index = parent == null ? -1 : parent.indexOfChild(this);
            // Copies the height of the cell just before it. A filler that is first among the
            // children, or not yet attached, gets height 0.
            int height = index > 0 ? parent.getChildAt(index - 1).getMeasuredHeight() : 0;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class RowAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        RowAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Passes changes in the wrapped adapter on, so the grid recounts its cells and
                    // redraws.
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            // Each header fills a whole row, so 2 headers in 3 columns take 6 cells.
            return headers.size() * columns();
        }

        /**
         * The items plus the fillers that complete their last row.
         */
        private int itemCells() {
            int cols = columns();
            // Rounds the item count up to a multiple of the column count: 7 items in 3 columns
            // give (7 + 2) / 3 * 3 = 9 cells, the last 2 being fillers.
            return (adapter.getCount() + cols - 1) / cols * cols;
        }

        /**
         * The item index for a grid position, or -1 for a header, footer or filler cell.
         */
        private int itemIndex(int position) {
            int index = position - headerCells();
            // Example: with 1 header, 3 columns and 7 items, position 3 is item 0, position 9 is
            // item 6, and positions 10 and 11 are fillers that give -1.
            return index >= 0 && index < adapter.getCount() ? index : -1;
        }

        @Override
        public int getCount() {
            // Each footer adds a full row: 1 header, 7 items and 1 footer in 3 columns give 3 + 9
            // + 3 = 15 cells.
            return headerCells() + itemCells() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            int index = itemIndex(position);
            return index < 0 ? null : adapter.getItem(index);
        }

        @Override
        public long getItemId(int position) {
            int index = itemIndex(position);
            return index < 0 ? -1 : adapter.getItemId(index);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header, footer and filler cells are disabled, so not every position is enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int index = itemIndex(position);
            return index >= 0 && adapter.isEnabled(index);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Rows of their own are never recycled into item cells.
            int index = itemIndex(position);
            return index < 0 ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = itemIndex(position);
            if (index >= 0) {
                // Item cells come from the wrapped adapter, with the usual convertView reuse.
                return adapter.getView(index, convertView, parent);
            }
            int cols = columns();
            int footerCell = position - headerCells() - itemCells();
            // Column 0 of a header row shows that header. In 3 columns, position 3 is header 1,
            // and positions 4 and 5 fall through to fillers.
            if (position % cols == 0 && position < headerCells()) {
                return headers.get(position / cols);
            }
            // footerCell counts from the first footer cell. With 3 header cells and 9 item cells,
            // position 12 gives 0, which is footer 0.
            if (footerCell >= 0 && footerCell % cols == 0) {
                return footers.get(footerCell / cols);
            }
            // Every other cell gets a new Filler: the rest of a header or footer row and the empty
            // cells after the last item.
            return new Filler(parent.getContext());
        }
    }
}
