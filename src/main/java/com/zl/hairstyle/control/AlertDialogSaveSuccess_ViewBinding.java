/*
 * Binds AlertDialogSaveSuccess's tvContent to the tv_content TextView in the dialog's window decor
 * view, and clears it on unbind. The target reference is nulled first, so a second unbind throws
 * IllegalStateException.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class AlertDialogSaveSuccess_ViewBinding implements Unbinder {
  private AlertDialogSaveSuccess target;

  @UiThread
  public AlertDialogSaveSuccess_ViewBinding(AlertDialogSaveSuccess target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDialogSaveSuccess_ViewBinding(AlertDialogSaveSuccess target, View source) {
    this.target = target;

    // Throws, naming field 'tvContent', when the layout lacks tv_content or it is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialogSaveSuccess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
