/*
 * Turns touch and scroll callbacks into three reports to one listener: each change of scroll
 * offset, a change of scroll state, and reaching the end of the content. ACTION_DOWN reports state
 * 1. On lift or cancel the view stores scrollY in lastScrollY and checks again every CHECK_DELAY
 * ms, rescheduling while the offset is still moving and reporting state 0 once two checks match.
 * Every report is skipped while no listener is set.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrolling, when a scroll comes to rest and when the bottom is
 * reached. States as in AbsListView: 1 while the finger drags, 0 once scrolling has stopped.
 */
public class ListenedScrollView extends ScrollView {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;

    /**
     * How often the position is compared after the finger lifts, to see a fling end.
     */
    private static final int CHECK_DELAY = 50;

    private OnScrollListener onScrollListener;
    private int lastScrollY;

    /**
     * Example: the finger lifts at offset 400 and the next check sees 520, so it stores 520 and
     * checks again; when it sees 520 a second time it reports idle and stops polling.
     */
    private final Runnable checkStopped = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastScrollY) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(ListenedScrollView.this, SCROLL_STATE_IDLE);
                }
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, CHECK_DELAY);
            }
        }
    };

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any check still pending from an earlier fling, so idle is not reported
                // while a new touch is in progress.
                removeCallbacks(checkStopped);
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(this, SCROLL_STATE_TOUCH_SCROLL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastScrollY = getScrollY();
                postDelayed(checkStopped, CHECK_DELAY);
                break;
        }
        // Every event still goes to the parent class, so scrolling and flinging behave as in a
        // plain ScrollView.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null) {
            return;
        }
        onScrollListener.onScrollChanged(l, t, oldl, oldt);
        // The bottom counts as reached when the visible bottom meets the first child's bottom.
        // With a child 2000 high, a view 800 high and offset 1200, the sum is 2000, so it fires.
        // It fires again on every further scroll change while the view stays there.
        if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
            onScrollListener.onBottomArrived();
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollStateChanged(ListenedScrollView view, int scrollState);

        void onBottomArrived();
    }
}
