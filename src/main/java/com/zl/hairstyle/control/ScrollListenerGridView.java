/*
 * Extends the header/footer grid to remember its latest vertical scroll position and forward each
 * scroll change to one optional listener.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;

public class ScrollListenerGridView extends GridViewWithHeaderAndFooter {
    private int scrollOffsetY;
    private OnScrollChangedListenerGrid onScrollListener;

    public ScrollListenerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Stored before the listener runs, so getScrollOffsetY inside the callback already returns
        // t.
        scrollOffsetY = t;
        if (onScrollListener != null)
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
    }

    public OnScrollChangedListenerGrid getOnScrollChangedListener() {
        return onScrollListener;
    }

    public int getScrollOffsetY() {
        return scrollOffsetY;
    }

    /**
     * Only one listener is held; a new one replaces the old, and null stops notifications.
     */
    public void setOnScrollChangedListener(OnScrollChangedListenerGrid onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollChangedListenerGrid {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
