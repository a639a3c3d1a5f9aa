/*
 * Adapts a replaceable list to a ListView: setData swaps the list and notifies observers, getCount
 * returns its size or zero when the list is null, and getView hands each item to the subclass
 * hooks.
 */
package com.renrimex.ui.control;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AutoSizeListViewAdapter<T> extends BaseAdapter {
    private List<T> data;

    @Override
    public int getCount() {
        if (data == null) {
            Log.d("ASL", hashCode() + " getCount:" + data);
            return 0;
        }
        Log.d("ASL", hashCode() + " getCount:" + data.size());
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // createView runs only when the list offers no recycled row, but bindView runs every time,
        // so it must overwrite whatever an earlier item left in that row.
        if (view == null) {
            view = createView(data.get(i));
        }
        bindView(view, data.get(i));
        return view;
    }

    protected abstract View createView(T data);
    protected abstract void bindView(View convertView, T data);

    public void setData(List<T> data) {
        this.data = data;
        Log.d("ASL", hashCode() + " setData:" + (this.data == null ? null : this.data.size()));
        this.notifyDataSetChanged();
    }
}
