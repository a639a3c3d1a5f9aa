/*
 * Paged grid container that combines a swipe-to-refresh layout, a ScrollListenerGridView with a
 * load-more footer, and an EmptyGridView. A GpGridViewAdapter attached with setAdapter gets a
 * back-reference to this view. The adapter then drives the footer, the empty view and the refresh
 * spinner through the package-private show and hide methods as pages arrive or fail.
 * Pull-to-refresh and refresh both go to the adapter's onRefresh, and footer retry taps go to
 * adapter.retry.
 */
package com.zl.hairstyle.control.list.grid;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;
import com.zl.hairstyle.control.ScrollListenerGridView;
import com.zl.hairstyle.control.list.GpListFooterView;

public class GpGridView extends BaseView implements GpListFooterView.GpListFooterViewListener {

    public GpGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @BindView(R.id.grid_view)
    ScrollListenerGridView gridView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_view)
    EmptyGridView emptyView;
    private String emptyText;
    private String emptyButtonText;

    @Override
    protected int getContentView() {
        return R.layout.view_gp_grid;
    }


    protected GpListFooterView footerView;
    protected GpGridViewAdapter adapter;


    @Override
    protected void onLoad() {
        super.onLoad();
    }

    @Override
    protected void initViews() {
        super.initViews();
        footerView = new GpListFooterView(getContext(), null);
        footerView.setListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is cleared first and refresh sets it again when an adapter
                // exists, so with no adapter the spinner never stays on.
                swipeRefreshLayout.setRefreshing(false);
                refresh();
            }
        });
        // Three columns is the default; setNumColumns can change it later.
        gridView.setNumColumns(3);
        // The footer is added before any adapter is set and stays hidden until a page load asks
        // for it.
        gridView.addFooterView(footerView);
        hideMore();
    }

    void hideMore() {
        footerView.setVisibility(GONE);
        footerView.invalidate();
    }

    void showLoadingMore() {
        footerView.setVisibility(VISIBLE);
        footerView.showLoadingMore();
    }

    void showRetryMore() {
        footerView.setVisibility(VISIBLE);
        footerView.showRetryMore();
    }

    void showNorMore() {
        footerView.setVisibility(VISIBLE);
        footerView.showNoMore(null);
    }


    public <T> void setAdapter(GpGridViewAdapter<T> adapter) {
        this.adapter = adapter;
        // The adapter gets this view first, since its load callbacks call back into the footer and
        // empty view.
        adapter.setListView(this);
        gridView.setAdapter(adapter);
    }

    public GpGridViewAdapter getAdapter() {
        return adapter;
    }

    public void refresh() {
        if (adapter == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        adapter.onRefresh();
    }

    public void setEmptyViewProperty(String text, String button, EmptyGridView.EmptyGridViewListener listener) {
        emptyText = text;
        emptyButtonText = button;
        emptyView.setProperty(text, button);
        emptyView.setListener(listener);
    }

    public void setEmptyViewPropertyImg(String text, Integer id) {
        emptyText = text;
        emptyView.setPropertyImg(text, id);
    }

    void showEmpty() {
        emptyView.setProperty(emptyText, emptyButtonText);
        // The header height is passed so the empty view fills only the grid area under the header;
        // until setHeaderView is called, headerView is null and the full grid height is used.
        emptyView.show(gridView, headerView);
    }

    void showErrorEmpty() {
        // An empty command string hides the empty view's button, so the failure message shows
        // without an action.
        emptyView.setProperty("加载数据失败", "");
        emptyView.show(gridView, headerView);
    }

    void hideEmpty() {
        emptyView.hide();
    }

    void endRefresh() {
        swipeRefreshLayout.setRefreshing(false);

    }


    private View headerView;

    public void setHeaderView(View view) {
        this.headerView = view;
        gridView.addHeaderView(view);
    }

    public void setNumColumns(int count) {
        // Counts below 2, including 0 and negatives, fall back to three columns.
        if (count < 2) {
            gridView.setNumColumns(3);
        } else {
            gridView.setNumColumns(count);
        }
    }

    @Override
    public void onRetry() {
        // The footer switches to loading before adapter.retry requests the next page again.
        footerView.showLoadingMore();
        adapter.retry();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            adapter.cancel();
    }

    public ScrollListenerGridView getListView() {
        return gridView;
    }

}
