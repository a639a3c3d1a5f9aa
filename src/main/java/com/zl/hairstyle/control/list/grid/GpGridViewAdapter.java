/*
 * Base adapter for paged grid content. It keeps the loaded items, requests the next page from
 * getView when the user nears the end, and hands results or errors back to the attached
 * GpGridView. Subclasses implement loadData to fetch a page and answer with onLoadData or
 * onLoadError; the loading flag set before loadData blocks further page requests until then. Page
 * 1 is a refresh that replaces the list, and later pages append to it.
 */
package com.zl.hairstyle.control.list.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.utils.StringUtil;
import com.zl.hairstyle.control.list.GpListViewListener;
import com.zl.hairstyle.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class GpGridViewAdapter<T> extends BaseAdapter implements GpListViewListener {

    private static final int DEFAULT_PAGE_INDEX = 1;
    protected static final int PAGE_SIZE = 20;
    protected GpGridView listView;
    private List<T> items = new ArrayList<>();
    /**
     * Last page applied by onLoadData, whereas loadingIndex holds the page currently requested.
     */
    private int currentPageIndex = DEFAULT_PAGE_INDEX;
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

    protected abstract View createView(T item);

    protected abstract void bindView(T item, View view, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // start loading the next page when close to the end of the list
        if (items.size() > 0) {
            // Example: with 20 items, binding position 18 leaves 2 and triggers loadMore, unless
            // the last page came back empty.
            int itemsLeft = items.size() - position;
            if (itemsLeft <= 2 && !noMore) {
                loadMore();
            }
        }
        View view = convertView;
        if (view == null) {
            // createView runs only when there is no recycled view, but bindView always runs, so
            // bindView must set every field the item shows.
            view = createView(items.get(position));
        }
        bindView(items.get(position), view, position);
        return view;
    }

    @Override
    public void onRefresh() {
        // Clearing the flag lets page 1 start even while another page is still in flight.
        cancel();
        loadPageData(DEFAULT_PAGE_INDEX);
    }

    public void loadMore() {
        // Any pending load blocks the request, a first-page refresh too, so no page of the old
        // list lands after it.
        if (loading) {
            return;
        }
        listView.showLoadingMore();
        // Example: after page 3 has been applied, this requests page 4.
        loadPageData(currentPageIndex + 1);
    }

    public void retry() {
        loadMore();
    }


    void cancel() {
        loading = false;
    }

    private void loadPageData(int pageIndex) {
        loadingIndex = pageIndex;
        loading = true;
        // The listener's onRefresh fires only for page 1 requests, before loadData.
        if (loadingIndex == DEFAULT_PAGE_INDEX) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
        loadData(pageIndex);
    }


    protected abstract void loadData(int pageIndex);

    /**
     * Expects a non-null list; pageIndex becomes the current page even when results is empty.
     */
    protected void onLoadData(int pageIndex, List<T> results) {
        loading = false;
        currentPageIndex = pageIndex;
        if (pageIndex == DEFAULT_PAGE_INDEX) {
            noMore = false;
            items.clear();
        }
        // An empty page stops further loads until the next refresh resets noMore.
        if (results.size() == 0) {
            noMore = true;
        }
        items.addAll(results);
        this.notifyDataSetChanged();

        listView.endRefresh();
        // An empty first page hides the footer and leaves the empty view to show; an empty later
        // page shows the no-more footer; a non-empty page keeps the loading footer shown for the
        // next page.
        if (results.size() == 0) {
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
        // An empty error message only clears the loading flag and leaves the footer, spinner and
        // listener untouched.
        if (StringUtil.isEmpty(error))
            return;
        // A failure on a later page shows the retry footer, while a first-page failure stops the
        // spinner and shows the message as a toast.
        if (loadingIndex > DEFAULT_PAGE_INDEX) {
            listView.showRetryMore();
        } else {
            listView.endRefresh();
            ToastUtil.show(error);
        }
        if (listener != null) {
            listener.onLoadEnd(true);
        }
        if (items.size() == 0) {
            listView.showErrorEmpty();
        }
    }

    void setListView(GpGridView view) {
        this.listView = view;
    }


    public interface GpGridViewAdapterListener {
        void onLoadEnd(boolean isError);

        void onRefresh();
    }

    GpGridViewAdapterListener listener;

    public void setListener(GpGridViewAdapterListener listener) {
        this.listener = listener;
    }


    public GpGridViewAdapterListener getListener() {
        return listener;
    }


}
