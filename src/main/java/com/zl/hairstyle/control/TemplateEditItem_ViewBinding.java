/*
 * Binds TemplateEditItem's name, edit, money and read-only content views by id and releases them
 * on unbind, following ButterKnife's Unbinder contract. All four lookups are required and typed,
 * so a missing id or a wrong widget type fails during binding.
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

public class TemplateEditItem_ViewBinding implements Unbinder {
  private TemplateEditItem target;

  @UiThread
  public TemplateEditItem_ViewBinding(TemplateEditItem target) {
    this(target, target);
  }

  @UiThread
  public TemplateEditItem_ViewBinding(TemplateEditItem target, View source) {
    // Keeps the target so unbind can later clear the fields of this same instance.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateEditItem target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.edtContent = null;
    target.tvMoney = null;
    target.tvContent = null;
  }
}
