/*
 * Binds the SwitchersView's five layout children to its fields by resource id and clears them
 * again on unbind, following ButterKnife's Unbinder contract. The one-argument constructor
 * searches the target itself, and the two-argument one searches a given source view. Every lookup
 * is required, so a layout lacking any of these ids fails during binding instead of leaving a null
 * field.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class SwitchersView_ViewBinding implements Unbinder {
  private SwitchersView target;

  @UiThread
  public SwitchersView_ViewBinding(SwitchersView target) {
    this(target, target);
  }

  @UiThread
  public SwitchersView_ViewBinding(SwitchersView target, View source) {
    this.target = target;

    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
    target.viewSlider = Utils.findRequiredView(source, R.id.view_slider, "field 'viewSlider'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchersView target = this.target;
    // A second unbind is rejected, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTitle = null;
    target.llTitleContainer = null;
    target.viewSlider = null;
    target.viewLine = null;
    target.flContentContainer = null;
  }
}
