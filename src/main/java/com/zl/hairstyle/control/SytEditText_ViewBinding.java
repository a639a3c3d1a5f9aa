/*
 * Looks up SytEditText's input field and unit label by id under a source view and clears both in
 * unbind. The one-argument constructor searches the custom view's own children.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class SytEditText_ViewBinding implements Unbinder {
  private SytEditText target;

  @UiThread
  public SytEditText_ViewBinding(SytEditText target) {
    this(target, target);
  }

  @UiThread
  public SytEditText_ViewBinding(SytEditText target, View source) {
    this.target = target;

    // Throws, naming the field, if either id is missing or its view has the wrong type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'editText'", EditText.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SytEditText target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvUnit = null;
  }
}
