/*
 * Binds the view with id view_pager into target.viewPager through butterknife's Utils, which
 * throws when the view is missing or has another type. unbind sets the field back to null.
 */
package com.zl.hairstyle.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class ViewPagerActivity_ViewBinding implements Unbinder {
  private ViewPagerActivity target;

  @UiThread
  public ViewPagerActivity_ViewBinding(ViewPagerActivity target) {
    // The search starts at the activity window's decor view, so it covers every view in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPagerActivity_ViewBinding(ViewPagerActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a second unbind reaches the exception above instead
    // of touching the activity again.
    this.target = null;

    target.viewPager = null;
  }
}
