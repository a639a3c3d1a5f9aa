/*
 * Base adapter for a paged list: subclasses fetch a page in loadData and report back through
 * onLoadData or onLoadError. The base keeps the accumulated items, the last page received, and the
 * loading and end-of-list flags. getView asks for the next page when a row near the end is drawn,
 * and every result drives the owning GpListView's footer, empty view and refresh spinner. Because
 * of that, setListView must run before any load, which GpListView.setAdapter does.
 */
package com.zl.hairstyle.control.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.utils.StringUtil;
import com.zl.hairstyle.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class GpListViewAdapter<T> extends BaseAdapter implements GpListViewListener {
    public interface GpListViewAdapterListener {
        public void onRefresh();

        public void onLoadEnd(boolean error);
    }

    private List<T> items = new ArrayList<T>();
    protected GpListView listView;
    GpListViewAdapterListener listener;
    /**
     * Pages are numbered from 1. currentPageIndex is the last page received, and loadingIndex is
     * the last page requested.
     */
    private int currentPageIndex = DEFAULT_PAGE_INDEX;
    private static final int DEFAULT_PAGE_INDEX = 1;

    protected static final int PAGE_SIZE = 20;
    private int loadingIndex = 0;

    private boolean noMore = false;

    private boolean loading = false;

    @Override
    public int getCount() {
        return items.size();
    }

    public List<T> getData() {
        return items;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public GpListViewAdapterListener getListener() {
        return listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With 20 items, drawing position 18 or 19 requests the next page, and the loading flag in
        // loadMore stops repeat requests while one is running.
        if (items.size() > 0 && (items.size() - position) <= 2 && noMore == false) {
            loadMore();
        }

        if (convertView == null) {
            // Only a new row goes through createView. A recycled row is just rebound, so bindView
            // must overwrite everything it sets.
            convertView = createView(items.get(position));
        }

        bindView(items.get(position), convertView, position);

        return convertView;
    }

    protected void hideEmpty() {
        listView.hideEmpty();
    }

    protected abstract void loadData(int pageIndex);

    void cancel() {
        loading = false;
    }

    public void loadMore() {
        // Also while a refresh loads page 1, so no page of the old list lands after it.
        if (loading == true) {
            return;
        }
        listView.showLoadingMore();
        // currentPageIndex advances only on success: after page 3 arrives the next call asks for
        // page 4, while after an error retry asks for the same page again.
        loadPageData(currentPageIndex + 1);
    }

    private void loadPageData(int pageIndex) {
        loadingIndex = pageIndex;
        loading = true;
        // Page 1 counts as a refresh, so the outside listener hears onRefresh before the request
        // starts.
        if (loadingIndex == DEFAULT_PAGE_INDEX) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
        // loading stays true until loadData leads to onLoadData or onLoadError, and until then
        // loadMore does nothing.
        loadData(pageIndex);
    }

    protected void onLoadData(int pageIndex, List<T> data) {
        loading = false;
        currentPageIndex = pageIndex;
        if (pageIndex == DEFAULT_PAGE_INDEX) {
            // A first page replaces the list and clears any end-of-list flag set by earlier pages.
            noMore = false;
            items.clear();
        }
        if (data.size() == 0) {
            noMore = true;
        }
        items.addAll(data);
        notifyDataSetChanged();
        listView.endRefresh();
        // An empty page 1 hides the footer so the empty view can show. An empty later page shows
        // the no-more footer. Any non-empty page keeps the spinner footer for the next load.
        if (data.size() == 0) {
            if (pageIndex == DEFAULT_PAGE_INDEX) {
                listView.hideMore();
            } else {
                listView.showNorMore();
            }
        } else {
            listView.showLoadingMore();
        }
        if (listener != null) {
            listener.onLoadEnd(false);
        }
        if (items.size() == 0) {
            listView.showEmpty();
        } else {
            listView.hideEmpty();
        }
    }

    protected void onLoadError(String error) {
        loading = false;
        // A null or empty message only clears the loading flag, and the footer, spinner and
        // listener are left as they are.
        if (StringUtil.isEmpty(error)) {
            return;
        }
        // Errors for page 2 and later show the retry footer, while a page 1 error stops the
        // spinner and shows a toast.
        if (loadingIndex > DEFAULT_PAGE_INDEX)
            listView.showRetryMore();
        else {
            listView.endRefresh();
            ToastUtil.show(error);
        }

        if (listener != null) {
            listener.onLoadEnd(true);
        }
        if (items.size() == 0) {
            listView.showErrorEmpty(error);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing loading first means the page 1 request is never blocked by a load that is still
        // marked as running.
        cancel();
        loadPageData(DEFAULT_PAGE_INDEX);
    }

    public void retry() {
        loadMore();
    }

    void setListView(GpListView listView) {
        this.listView = listView;
    }

    public void setListener(GpListViewAdapterListener listener) {
        this.listener = listener;
    }

    protected abstract View createView(T item);

    protected abstract void bindView(T item, View view, int position);
}
