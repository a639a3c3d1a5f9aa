/*
 * Butter Knife binding for PersonActivity: it finds the tab host and the tab row under a root view
 * and stores them in the activity. unbind nulls them and refuses a second call.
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

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    // The tab host is found by the platform id android.R.id.tabhost, not by an app id.
    target.tabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabHost'", FragmentTabHost.class);
    target.ll_tabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'll_tabs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHost = null;
    target.ll_tabs = null;
  }
}
