/*
 * Binds ADActivity's splash_container FrameLayout into mSplashContainer. Given only the activity,
 * it searches from the window's decor view; unbind clears the field and throws if called a second
 * time.
 */
package com.zl.hairstyle.module.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class ADActivity_ViewBinding implements Unbinder {
  private ADActivity target;

  @UiThread
  public ADActivity_ViewBinding(ADActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADActivity_ViewBinding(ADActivity target, View source) {
    this.target = target;

    // Throws if the layout has no splash_container view or that view is not a FrameLayout.
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    ADActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
  }
}
