/*
 * Butter Knife binding for the two-choice selector. The constructor writes the group and both
 * buttons, found by id, into the target's fields, with the one-argument form searching the target
 * itself. unbind nulls those fields.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class TemplateRadioTwoSelectorItem_ViewBinding implements Unbinder {
  private TemplateRadioTwoSelectorItem target;

  @UiThread
  public TemplateRadioTwoSelectorItem_ViewBinding(TemplateRadioTwoSelectorItem target) {
    this(target, target);
  }

  @UiThread
  public TemplateRadioTwoSelectorItem_ViewBinding(TemplateRadioTwoSelectorItem target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the layout or has the wrong view type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateRadioTwoSelectorItem target = this.target;
    // Calling unbind twice throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;
  }
}
