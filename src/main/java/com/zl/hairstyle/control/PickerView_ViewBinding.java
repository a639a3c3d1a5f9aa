/*
 * Binds the picker's four layout children by id into its package-private fields and clears them
 * again on unbind. The binding holds its target until then.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class PickerView_ViewBinding implements Unbinder {
  private PickerView target;

  @UiThread
  public PickerView_ViewBinding(PickerView target) {
    // The picker itself serves as the root searched for the child views.
    this(target, target);
  }

  @UiThread
  public PickerView_ViewBinding(PickerView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, using the quoted field name in the message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ListenedScrollView.class);
    target.scrollContentView = Utils.findRequiredView(source, R.id.view_scroll_content, "field 'scrollContentView'");
    target.viewTopMask = Utils.findRequiredView(source, R.id.view_top_mask, "field 'viewTopMask'");
    target.viewBottomMask = Utils.findRequiredView(source, R.id.view_bottom_mask, "field 'viewBottomMask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerView target = this.target;
    // Unbinding is one-shot; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.scrollContentView = null;
    target.viewTopMask = null;
    target.viewBottomMask = null;
  }
}
