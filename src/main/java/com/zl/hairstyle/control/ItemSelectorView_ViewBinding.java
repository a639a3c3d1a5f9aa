/*
 * Binds the picker's views by id from a source view, by default its window's decor view, and
 * unbinds them by nulling each field. The required lookups throw when a view is absent or of
 * another type, naming the field in the message.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.ui.control.AutoSizeListView;
import com.zl.hairstyle.R;

public class ItemSelectorView_ViewBinding implements Unbinder {
  private ItemSelectorView target;

  @UiThread
  public ItemSelectorView_ViewBinding(ItemSelectorView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemSelectorView_ViewBinding(ItemSelectorView target, View source) {
    this.target = target;

    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    target.mViewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.waitingView = Utils.findRequiredViewAsType(source, R.id.waiting_view, "field 'waitingView'", ProgressBar.class);
    // The list must be an AutoSizeListView; any other view type under this id fails the bind.
    target.mLvNumbers = Utils.findRequiredViewAsType(source, R.id.lv_numbers, "field 'mLvNumbers'", AutoSizeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSelectorView target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog holds none of the bound views.
    target.mViewContainer = null;
    target.mViewTopLine = null;
    target.titleRl = null;
    target.mTvTitle = null;
    target.waitingView = null;
    target.mLvNumbers = null;
  }
}
