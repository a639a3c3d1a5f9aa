/*
 * Binds SwitAccountView's five view fields by id under the source view and nulls them on unbind.
 * flTitle, llTitleContainer and flContentContainer are looked up with their types checked, while
 * viewSlider and viewLine are plain Views.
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

public class SwitAccountView_ViewBinding implements Unbinder {
  private SwitAccountView target;

  @UiThread
  public SwitAccountView_ViewBinding(SwitAccountView target) {
    // The one-argument form uses the view as its own lookup source.
    this(target, target);
  }

  @UiThread
  public SwitAccountView_ViewBinding(SwitAccountView target, View source) {
    this.target = target;

    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
    // No type is given here because the field is declared as View.
    target.viewSlider = Utils.findRequiredView(source, R.id.view_slider, "field 'viewSlider'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitAccountView target = this.target;
    // The first unbind nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTitle = null;
    target.llTitleContainer = null;
    target.viewSlider = null;
    target.viewLine = null;
    target.flContentContainer = null;
  }
}
