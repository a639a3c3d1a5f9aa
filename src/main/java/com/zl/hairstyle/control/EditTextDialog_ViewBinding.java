/*
 * Binds EditTextDialog's edtContent to the edt_content EditText in the dialog's window decor view,
 * and nulls it on unbind. A second unbind throws IllegalStateException because target was already
 * cleared.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class EditTextDialog_ViewBinding implements Unbinder {
  private EditTextDialog target;

  @UiThread
  public EditTextDialog_ViewBinding(EditTextDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTextDialog_ViewBinding(EditTextDialog target, View source) {
    this.target = target;

    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
  }
}
