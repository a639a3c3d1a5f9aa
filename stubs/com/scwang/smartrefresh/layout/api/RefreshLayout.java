// Stand-in for SmartRefreshLayout v1's RefreshLayout, which no registry here serves.
package com.scwang.smartrefresh.layout.api;

/** A layout that refreshes on pull-down and loads more at the end; its listeners end each. */
public interface RefreshLayout {
    /** Ends a refresh started by pulling down. */
    RefreshLayout finishRefresh();

    /** Ends a load started by reaching the end. */
    RefreshLayout finishLoadMore();
}
