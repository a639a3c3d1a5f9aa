/*
 * Binds TemplateImgItem's image and name views by id under a source view and clears them in
 * unbind. Passing only the item searches its own child views.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class TemplateImgItem_ViewBinding implements Unbinder {
  private TemplateImgItem target;

  @UiThread
  public TemplateImgItem_ViewBinding(TemplateImgItem target) {
    this(target, target);
  }

  @UiThread
  public TemplateImgItem_ViewBinding(TemplateImgItem target, View source) {
    this.target = target;

    // Each lookup throws, naming its field, when the id is absent or the view's type differs.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateImgItem target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
  }
}
