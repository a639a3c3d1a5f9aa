/*
 * Binds AlertDialogIn's tvContent field to the tv_content TextView found in the dialog's window
 * decor view. The binder keeps the dialog as target so that unbind can null the field. Unbind
 * works once: a second call finds target null and throws IllegalStateException.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class AlertDialogIn_ViewBinding implements Unbinder {
  private AlertDialogIn target;

  @UiThread
  public AlertDialogIn_ViewBinding(AlertDialogIn target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDialogIn_ViewBinding(AlertDialogIn target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialogIn target = this.target;
    // Clearing target before clearing the field is what makes a repeated unbind fail fast instead
    // of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
