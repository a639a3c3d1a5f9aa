/*
 * Grid adapter whose item views are GpMiscGridViewItem instances. Each bind resets the item,
 * applies the editable state and command buttons from overridable hooks, sets the data and
 * spacing, and registers this adapter as the item's listener. Item clicks and long clicks go to a
 * GpMiscGridViewAdapterListener, after which the grid redraws. Subclasses can collect Rx
 * subscriptions with addSubscription and end them together with onUnsubscribe.
 */
package com.zl.hairstyle.control.list.grid;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class GpMiscGridViewAdapter<T> extends GpGridViewAdapter<T> implements GpMiscGridViewItem.GpMiscGridViewItemListener<T> {


    private List<GpMiscGridViewItem<T>> itemViews = new ArrayList<>();


    @Override
    protected abstract GpMiscGridViewItem<T> createView(T data);

    private void bindMiscItemView(T data, GpMiscGridViewItem<T> view, int index) {
        view.reset();
        view.setEditable(isEditable(data));
        view.setListener(this);
        if (isEditable(data)) {
            view.setEditButtons(getCommands(data), index);
        }
        // Each recycled item view is recorded once in itemViews, however often it is rebound.
        if (!itemViews.contains(view)) {
            itemViews.add(view);
        }
        view.setData(data, index);
        int spaceSize = itemSpace();
        // Items are compared by reference to the first and last loaded items, so equal but
        // separate objects count as different.
        if (data == getItem(0)) {
            view.setTopLineVisibility(false);
        } else {
            if (spaceSize > 0) {
                view.setTopLineVisibility(false);
            } else {
                view.setTopLineVisibility(false);
            }

        }
        // The last item gets no bottom padding; every other item gets itemSpace pixels below it,
        // which is 0 by default.
        if (data == getItem(getCount() - 1)) {
            view.setContainerPadding(0, 0, 0, 0);
        } else {
            view.setContainerPadding(0, 0, 0, spaceSize);
        }
    }

    protected String[] getCommands(T data) {
        return null;
    }

    protected int itemSpace() {
        return 0;
    }

    protected boolean isEditable(T data) {
        return false;
    }


    @Override
    protected void bindView(T data, View v, int index) {
        // The cast relies on createView here returning GpMiscGridViewItem, which produces the
        // views this adapter creates.
        GpMiscGridViewItem<T> view = (GpMiscGridViewItem<T>) v;
        bindMiscItemView(data, view, index);
    }

    @Override
    protected abstract void loadData(int pageIndex);


    private CompositeSubscription subscription;

    protected void addSubscription(Subscription s) {
        if (this.subscription == null) {
            this.subscription = new CompositeSubscription();
        }
        this.subscription.add(s);
    }

    protected void onUnsubscribe() {
        if (this.subscription != null) {
            // Only a container that holds subscriptions is unsubscribed; an empty or absent one is
            // left as it is.
            if (this.subscription.hasSubscriptions()) {
                this.subscription.unsubscribe();
            }
        }
    }

    @Override
    public void onClick(T data) {
        if (listener != null) {
            listener.onClick(data);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onLongClick(T data) {
        if (listener != null) {
            listener.onLongClick(data);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 扩展接口
     */
    public interface GpMiscGridViewAdapterListener<T1> extends GpGridViewAdapterListener {

        void onClick(T1 data);

        void onLongClick(T1 data);

    }

    /**
     * Kept alongside the base class field so the click callbacks get the typed listener;
     * setListener stores it in both.
     */
    private GpMiscGridViewAdapterListener<T> listener;


    public void setListener(GpMiscGridViewAdapterListener<T> listener) {
        super.setListener(listener);
        this.listener = listener;
    }


    @Override
    public GpMiscGridViewAdapterListener<T> getListener() {
        return listener;
    }

}
