/*
 * Finds the list widget's empty view, refresh container and list view by id in a source view, and
 * sets those fields to null again on unbind.
 */
package com.zl.hairstyle.control.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;
import com.zl.hairstyle.control.EmptyView;
import com.zl.hairstyle.control.ScrollListenerListView;

public class GpListView_ViewBinding implements Unbinder {
  private GpListView target;

  @UiThread
  public GpListView_ViewBinding(GpListView target) {
    this(target, target);
  }

  @UiThread
  public GpListView_ViewBinding(GpListView target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // findRequiredViewAsType also checks the type of the view it finds, and fails with the quoted
    // field name if the layout uses a different class.
    target.swipeRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ScrollListenerListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpListView target = this.target;
    // The target reference is dropped here, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.swipeRefreshLayout = null;
    target.listView = null;
  }
}
