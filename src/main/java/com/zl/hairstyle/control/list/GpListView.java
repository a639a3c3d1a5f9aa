/*
 * Combines a swipe-to-refresh container, a ListView with a paging footer, and an empty view, all
 * driven by a GpListViewAdapter. setAdapter gives the adapter a reference back to this view, and
 * the adapter's load results then call the package-private show and hide methods here to switch
 * the footer, empty view and spinner. Pull-to-refresh and refresh() go to the adapter's onRefresh,
 * or to the no-adapter listener when no adapter is set. The footer's retry goes to adapter.retry,
 * and scroll position is reduced to one boolean for ListViewListener.
 */
package com.zl.hairstyle.control.list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import butterknife.BindView;

import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;
import com.zl.hairstyle.control.EmptyView;
import com.zl.hairstyle.control.ScrollListenerListView;

public class GpListView extends BaseView implements GpListFooterView.GpListFooterViewListener {
    public interface ListViewListener {
        //界面有滚动时的回掉，是就顶部距离是否大于1
        void onChanged(boolean topGT1);

        void onRefresh(boolean flag);
    }

    public interface ListViewNOAdapterRefreshListener {
        void onRefresh();
    }

    /**
     * refresh() uses this only while adapter is null, and it must be set by then or refresh throws
     * a NullPointerException.
     */
    private ListViewNOAdapterRefreshListener NOAdapterRefreshListener;

    private ListViewListener listener;

    protected GpListViewAdapter adapter;

    protected GpListFooterView footerView;

    private View headerView;

    private String emptyText;
    private String emptyButtonText;

    private int footerViewHeight;

    public GpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void endRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public GpListViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_gp_list;
    }

    public ScrollListenerListView getListView() {
        return listView;
    }

    public ListViewListener getListener() {
        return listener;
    }

    void hideEmpty() {
        emptyView.hide();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The footer is created in code, not taken from the layout, and this view becomes its
        // listener so retry clicks arrive in onRetry.
        footerView = new GpListFooterView(getContext(), null);
        footerView.setListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // refresh() sets the indicator back to true right away, so the spinner stays
                // visible until the adapter calls endRefresh.
                swipeRefreshLayout.setRefreshing(false);
                refresh();
            }
        });
        // The footer is added once, before any adapter exists, and hideMore keeps it hidden until
        // the adapter reports a page.
        listView.addFooterView(footerView);
        hideMore();

        // Remove divider by default.
        listView.setDividerHeight(0);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (listener != null) {
                    // firstVisibleItem counts headers too, so true means the
                    // first row has scrolled off the top.
                    if (firstVisibleItem >= 1) {
                        listener.onChanged(true);
                    } else {
                        listener.onChanged(false);
                    }
                }
            }
        });
    }

    void hideMore() {
        footerView.setVisibility(View.GONE);
        footerView.invalidate();
    }

    @Override
    protected void onLoad() {
        super.onLoad();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter.cancel only resets the adapter's loading flag; it does not stop work already
        // started by loadData.
        if (adapter != null) adapter.cancel();
    }

    @Override
    public void onRetry() {
        // The footer shows its spinner before the adapter asks again for the page that failed.
        footerView.showLoadingMore();
        adapter.retry();
    }

    public void refresh() {
        // Both branches turn the spinner on first. The adapter turns it off through endRefresh
        // when a page loads, or when a first-page error carries a message.
        if (adapter == null) {
            swipeRefreshLayout.setRefreshing(true);
            NOAdapterRefreshListener.onRefresh();
        } else {
            swipeRefreshLayout.setRefreshing(true);
            adapter.onRefresh();
        }
    }

    public <T> void setAdapter(GpListViewAdapter<T> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setListView(this);
            listView.setAdapter(adapter);
        } else {
            listView.setAdapter(null);
        }
    }

    /**
     * 设置分割线
     *
     * @param color 设置分割线的颜色，color为null，分割线不显示
     */
    public void setDivider(Integer color) {

        // With a null color only the divider height drops to zero, and any divider drawable set
        // earlier stays in place.
        if (color == null) {
            listView.setDividerHeight(0);
        } else {
            listView.setDivider(new ColorDrawable(color));
            listView.setDividerHeight(UIUtil.getDimen(R.dimen.line_size));
        }
    }

    public void setEmptyViewProperty(String emptyText, String emptyButtonText, EmptyView.EmptyViewListener listener) {
        // The texts are kept because showErrorEmpty overwrites the empty view's text, and
        // showEmpty must put these back.
        this.emptyText = emptyText;
        this.emptyButtonText = emptyButtonText;
        emptyView.setProperty(emptyText, emptyButtonText);
        emptyView.setListener(listener);
    }

    /**
     * emptyButtonText is left unchanged, so a later showEmpty still uses any button text set
     * earlier.
     */
    public void setEmptyViewPropertyImg(String emptyText, Integer emptyImg) {
        this.emptyText = emptyText;
        emptyView.setPropertyImg(emptyText, emptyImg);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Each call adds one more header, but only the last one is remembered and passed to the
        // empty view.
        listView.addHeaderView(headerView);
    }

    void showEmpty() {
        emptyView.setProperty(emptyText, emptyButtonText);
        // headerView stays null until setHeaderView is called.
        emptyView.show(listView, headerView);
    }

    void showErrorEmpty(String error) {
        emptyView.setProperty(error, "");
        emptyView.show(listView, headerView);
    }

    void showLoadingMore() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoadingMore();

    }

    /**
     * Passing null keeps the footer's existing no-more text.
     */
    void showNorMore() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showNoMore(null);
    }

    void showRetryMore() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showRetryMore();
    }

    public ListViewNOAdapterRefreshListener getNOAdapterRefreshListener() {
        return NOAdapterRefreshListener;
    }

    public void setNOAdapterRefreshListener(ListViewNOAdapterRefreshListener NOAdapterRefreshListener) {
        this.NOAdapterRefreshListener = NOAdapterRefreshListener;
    }

    public void setListener(ListViewListener listener) {
        this.listener = listener;
    }

    /**
     * These fields are assigned by GpListView_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    @BindView(R.id.swipe_refresh_layout)
    protected RefreshLayout swipeRefreshLayout;

    @BindView(R.id.list_view)
    protected ScrollListenerListView listView;
}
