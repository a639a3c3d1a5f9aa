/*
 * Adapter whose rows are GpMiscListViewItem views that can show edit buttons and report clicks,
 * long clicks and commands back to it. It remembers each row view it has bound, so it can tell
 * whether any row is editing and close them all. A touch made while a row is editing only closes
 * edit mode. Row events go on to a typed listener, and Rx subscriptions added by subclasses are
 * collected for onUnsubscribe.
 */
package com.zl.hairstyle.control.list;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class GpMiscListViewAdapter<T> extends GpListViewAdapter<T>
        implements GpMiscListViewItem.GpMiscListViewItemListener<T> {
    public interface GpMiscListViewAdapterListener<T1> extends GpListViewAdapterListener {
        public void onCmd(int cmd, T1 data);

        public void onClick(T1 data);

        public void onLongClick(T1 data);
    }

    /**
     * This is kept alongside the base class's listener field so the extra row callbacks reach a
     * typed listener, and setListener fills both.
     */
    private GpMiscListViewAdapterListener<T> listener;

    private CompositeSubscription subscription;
    /**
     * A recycled view is already in the list and is not added again, so the list holds at most one
     * entry per row view passed to bindView.
     */
    private List<GpMiscListViewItem<T>> itemViews = new ArrayList<>();

    @Override
    public boolean canTouch(GpMiscListViewItem item) {
        // While any row is editing, the touch closes edit mode on every row and is refused.
        if (isEditing()) {
            cancelEditing();
            return false;
        }

        return true;
    }

    protected void addSubscription(Subscription subs) {
        // The container is created on the first subscription added.
        if (subscription == null) subscription = new CompositeSubscription();
        subscription.add(subs);
    }

    void cancelEditing() {
        for (GpMiscListViewItem<T> item : itemViews) {
            if (item.isEditing()) {
                item.cancelEditing();
            }
        }
    }

    boolean isEditing() {
        for (GpMiscListViewItem<T> item : itemViews) {
            if (item.isEditing()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onClick(T data) {
        if (listener != null) {
            listener.onClick(data);
        }
        // notifyDataSetChanged rebinds the visible rows, so changes the listener made to the data
        // appear.
        notifyDataSetChanged();
    }

    @Override
    public void onCmd(int cmd, T data, int position) {
        if (listener != null) {
            // Editing is closed only when a listener was there to receive the command.
            listener.onCmd(cmd, data);
            cancelEditing();
        }
    }

    @Override
    public void onLongClick(T data) {
        if (listener != null) {
            listener.onLongClick(data);
        }
        notifyDataSetChanged();
    }

    public void onUnsubscribe() {
        // The CompositeSubscription stays referenced after this, and in RxJava 1 any subscription
        // added to it later is unsubscribed at once.
        if (subscription != null && subscription.hasSubscriptions()) subscription.unsubscribe();
    }

    public void setListener(GpMiscListViewAdapterListener<T> listener) {
        super.setListener(listener);
        this.listener = listener;
    }

    @Override
    public GpMiscListViewAdapterListener<T> getListener() {
        return listener;
    }

    @Override
    protected abstract GpMiscListViewItem<T> createView(T data);

    @Override
    protected void bindView(T data, View convertView, int position) {
        // The cast holds because each row view comes from this class's createView, which returns a
        // GpMiscListViewItem.
        GpMiscListViewItem<T> itemView = (GpMiscListViewItem<T>) convertView;
        bindMiscItemView(data, itemView, position);
    }

    @Override
    protected abstract void loadData(int pageIndex);

    protected boolean isEditable(T data) {
        return false;
    }

    protected int itemSpace() {
        return 0;
    }

    protected String[] getCommands(T data) {
        return null;
    }

    private void bindMiscItemView(T data, GpMiscListViewItem<T> itemView, int position) {
        // reset runs first so that nothing from the item a recycled view showed before carries
        // over.
        itemView.reset();
        itemView.setEditable(isEditable(data));
        itemView.setListener(this);

        if (isEditable(data)) {
            // getCommands is consulted only for editable items.
            itemView.setEditButtons(getCommands(data), position);
        }

        if (!itemViews.contains(itemView)) {
            itemViews.add(itemView);
        }

        itemView.setData(data, position);

        int space = itemSpace();
        if (data == getItem(0)) itemView.setTopLineVisibility(false);
        else if (space > 0) itemView.setTopLineVisibility(false);
        else itemView.setTopLineVisibility(false);

        // The check compares by reference, so the last item gets no bottom padding and every other
        // row gets itemSpace() below it. With the default itemSpace of 0, no row gets any spacing.
        if (data == getItem(getCount() - 1)) itemView.setContainerPadding(0, 0, 0, 0);
        else itemView.setContainerPadding(0, 0, 0, space);
    }
}
