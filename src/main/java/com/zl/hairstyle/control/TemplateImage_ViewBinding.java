/*
 * Binds TemplateImage's title TextView and GoodsImageView by id and clears both on unbind,
 * following ButterKnife's Unbinder contract. A missing id or a wrong type fails at bind time.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class TemplateImage_ViewBinding implements Unbinder {
  private TemplateImage target;

  @UiThread
  public TemplateImage_ViewBinding(TemplateImage target) {
    // Searches the item itself for the child views.
    this(target, target);
  }

  @UiThread
  public TemplateImage_ViewBinding(TemplateImage target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", GoodsImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateImage target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
  }
}
