/*
 * Assigns the tab host and tab strip of a FaXinActivity from a view tree and throws if either id
 * is missing. The one-argument constructor searches the window's decor view.
 */
package com.zl.hairstyle.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class FaXinActivity_ViewBinding implements Unbinder {
  private FaXinActivity target;

  @UiThread
  public FaXinActivity_ViewBinding(FaXinActivity target) {
    // The decor view covers the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaXinActivity_ViewBinding(FaXinActivity target, View source) {
    this.target = target;

    target.tabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabHost'", FragmentTabHost.class);
    target.ll_tabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'll_tabs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaXinActivity target = this.target;
    // A second unbind throws, because target is cleared below before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHost = null;
    target.ll_tabs = null;
  }
}
