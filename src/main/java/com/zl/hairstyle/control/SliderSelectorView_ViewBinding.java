/*
 * Binds SliderSelectorView's lvSelectorItems field to the ListView with id lv_selector_items,
 * found under a source view (the target itself when only one argument is given), and clears that
 * field again on unbind.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class SliderSelectorView_ViewBinding implements Unbinder {
  private SliderSelectorView target;

  @UiThread
  public SliderSelectorView_ViewBinding(SliderSelectorView target) {
    this(target, target);
  }

  @UiThread
  public SliderSelectorView_ViewBinding(SliderSelectorView target, View source) {
    this.target = target;

    target.lvSelectorItems = Utils.findRequiredViewAsType(source, R.id.lv_selector_items, "field 'lvSelectorItems'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderSelectorView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSelectorItems = null;
  }
}
