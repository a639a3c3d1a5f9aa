/*
 * Binds the child with id tv_content into target.tvContent through butterknife's Utils, which
 * throws when the view is missing or is not a TextView. unbind sets it back to null.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class DropDownView_ViewBinding implements Unbinder {
  private DropDownView target;

  @UiThread
  public DropDownView_ViewBinding(DropDownView target) {
    // The view itself is the search root, so tv_content must be one of its own descendants.
    this(target, target);
  }

  @UiThread
  public DropDownView_ViewBinding(DropDownView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of touching the view again.
    this.target = null;

    target.tvContent = null;
  }
}
