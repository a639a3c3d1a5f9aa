/*
 * Binds AlertDialogSavePhoto's tvContent to the tv_content TextView inside the dialog's window
 * decor view, and clears it on unbind. The target reference is dropped first, so unbinding a
 * second time throws IllegalStateException.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class AlertDialogSavePhoto_ViewBinding implements Unbinder {
  private AlertDialogSavePhoto target;

  @UiThread
  public AlertDialogSavePhoto_ViewBinding(AlertDialogSavePhoto target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDialogSavePhoto_ViewBinding(AlertDialogSavePhoto target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming field 'tvContent', when dialog_alert has no tv_content
    // or that view is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialogSavePhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
