/*
 * Fills the grid, swipe layout and empty view fields of a GpGridView from its layout and clears
 * them on unbind. Each lookup throws when the id is absent or its view has a different type,
 * naming the field, so the layout must contain all three ids.
 */
package com.zl.hairstyle.control.list.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;
import com.zl.hairstyle.control.ScrollListenerGridView;

public class GpGridView_ViewBinding implements Unbinder {
  private GpGridView target;

  @UiThread
  public GpGridView_ViewBinding(GpGridView target) {
    this(target, target);
  }

  @UiThread
  public GpGridView_ViewBinding(GpGridView target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", ScrollListenerGridView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpGridView target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
  }
}
