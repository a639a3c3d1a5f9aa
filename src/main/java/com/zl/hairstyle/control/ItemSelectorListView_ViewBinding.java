/*
 * Binds the list picker's view fields by id from its window's decor view and clears them again on
 * unbind. Utils.findRequiredView and findRequiredViewAsType throw when a view is missing or of the
 * wrong type, naming the field from the description string.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class ItemSelectorListView_ViewBinding implements Unbinder {
  private ItemSelectorListView target;

  @UiThread
  public ItemSelectorListView_ViewBinding(ItemSelectorListView target) {
    // With only the dialog given, views are looked up under its window's decor view, so its
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemSelectorListView_ViewBinding(ItemSelectorListView target, View source) {
    this.target = target;

    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    target.mViewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.waitingView = Utils.findRequiredViewAsType(source, R.id.waiting_view, "field 'waitingView'", ProgressBar.class);
    target.mLvNumbers = Utils.findRequiredViewAsType(source, R.id.lv_numbers, "field 'mLvNumbers'", ListView.class);
    target.tvTitleDismiss = Utils.findRequiredViewAsType(source, R.id.tv_title_dismiss, "field 'tvTitleDismiss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSelectorListView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the dialog holding no bound views after unbind.
    target.mViewContainer = null;
    target.mViewTopLine = null;
    target.titleRl = null;
    target.mTvTitle = null;
    target.waitingView = null;
    target.mLvNumbers = null;
    target.tvTitleDismiss = null;
  }
}
