// Stand-in for SmartRefreshLayout v1, which no registry here serves. A small container around one
// scrolling view: pulled down at the top it refreshes; a RecyclerView scrolled to its end, or any
// content pulled up at its end, loads more. Each stays on until finishRefresh or finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Holds the scrolling content as its first child. */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** How far, in dp, the content must be pulled down to refresh; it stays this far down until done. */
    private static final float PULL_DP = 64f;

    private final int touchSlop;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean refreshing;
    private boolean loading;
    private boolean pulling;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Loading more is off until this turns it on. */
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (content != null) {
            // The content snaps straight back to its rest place, with no animation, unlike
            // SmartRefreshLayout, which eases the content back when a refresh finishes.
            content.setTranslationY(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /** Takes the first child as the content; a RecyclerView is watched for reaching its end. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content != null || getChildCount() == 0) {
            return;
        }
        content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    loadMoreIfAtEnd();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        int action = ev.getActionMasked();
        if (pulling && action == MotionEvent.ACTION_MOVE) {
            // Only the content slides down, at half the finger's travel, and the gap above it
            // stays empty, unlike SmartRefreshLayout, which shows a header view in that gap as it
            // is pulled.
            content.setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
        } else if (pulling && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            pulling = false;
            if (action == MotionEvent.ACTION_UP && content.getTranslationY() >= dp(PULL_DP)) {
                refreshing = true;
                content.setTranslationY(dp(PULL_DP));
                post(new Runnable() {
                    @Override
                    public void run() {
                        refreshListener.onRefresh(SmartRefreshLayout.this);
                    }
                });
            } else {
                content.setTranslationY(0);
            }
        }
        // A touch that no child takes is followed only while there is a listener to call.
        return action != MotionEvent.ACTION_DOWN || refreshListener != null || loadMoreListener != null;
    }

    /** Starts a pull on a downward drag at the top; a drag up at the end loads more. */
    private void track(MotionEvent ev) {
        if (content == null) {
            return;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !refreshing && !loading && refreshListener != null
                    && !content.canScrollVertically(-1)) {
                pulling = true;
            } else if (dy < -touchSlop) {
                loadMoreIfAtEnd();
            }
        }
    }

    private void loadMoreIfAtEnd() {
        if (!enableLoadMore || loadMoreListener == null || loading || refreshing
                || content.canScrollVertically(1)) {
            return;
        }
        loading = true;
        post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
    }

    private float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
