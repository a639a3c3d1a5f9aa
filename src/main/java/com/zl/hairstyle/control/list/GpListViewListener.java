/*
 * Single callback the list adapter implements so it can be told to reload from the first page.
 */
package com.zl.hairstyle.control.list;

public interface GpListViewListener {
    public void onRefresh();
}
