/*
 * Floating go-to-top button for a ScrollListenerGridView. It registers itself as the grid's scroll
 * listener, shows itself only once the first visible item is past position 5, and smoothly scrolls
 * the grid back to the start when tapped. setListView must run before any tap, since the click
 * handler uses listView directly.
 */
package com.zl.hairstyle.control.list.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;
import com.zl.hairstyle.control.ScrollListenerGridView;

public class GoToTopGridView extends BaseView
        implements ScrollListenerGridView.OnScrollChangedListenerGrid {

    public GoToTopGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    private ScrollListenerGridView listView;

    @Override
    protected int getContentView() {
        return R.layout.view_goto_top;
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.smoothScrollToPosition(0);
            }
        });
    }

    public void setListView(ScrollListenerGridView listView) {
        // Detaches from the previous grid only if this view is still its listener, so another
        // listener installed there since is left alone.
        if (this.listView != null) {
            if (this.listView.getOnScrollChangedListener() == this) {
                this.listView.setOnScrollChangedListener(null);
            }
        }
        this.listView = listView;
        listView.setOnScrollChangedListener(this);
        update();
    }


    private void update() {
        int state = GONE;
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        // Example: a first visible position of 6 shows the button, while 5 or less hides it.
        if (firstVisiblePosition > 5) {
            state = VISIBLE;
        }
        // Skips setVisibility when the state is unchanged, since this runs on every scroll event.
        if (getVisibility() != state) {
            setVisibility(state);
        }
    }

    @Override
    public void onScrollChanged(int firstVisibleItem, int visibleItemCount,
                                int totalItemCount, int scrollChangeType) {
        update();
    }

}
