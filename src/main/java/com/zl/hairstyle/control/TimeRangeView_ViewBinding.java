/*
 * Butter Knife binding for the time range view. The constructor writes the two drop-down fields,
 * found by id, into the target, with the one-argument form searching the target itself. unbind
 * clears them and throws if called twice.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class TimeRangeView_ViewBinding implements Unbinder {
  private TimeRangeView target;

  @UiThread
  public TimeRangeView_ViewBinding(TimeRangeView target) {
    this(target, target);
  }

  @UiThread
  public TimeRangeView_ViewBinding(TimeRangeView target, View source) {
    this.target = target;

    // Both ids must exist and be DropDownView instances, or binding fails during construction.
    target.viewStart = Utils.findRequiredViewAsType(source, R.id.view_start, "field 'viewStart'", DropDownView.class);
    target.viewEnd = Utils.findRequiredViewAsType(source, R.id.view_end, "field 'viewEnd'", DropDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeRangeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStart = null;
    target.viewEnd = null;
  }
}
