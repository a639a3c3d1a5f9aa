/*
 * Binds EmptyView's tvContent, btnCmd and imgEmty from views inside the EmptyView, and nulls all
 * three on unbind. Clearing target first makes a repeated unbind throw IllegalStateException.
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

public class EmptyView_ViewBinding implements Unbinder {
  private EmptyView target;

  @UiThread
  public EmptyView_ViewBinding(EmptyView target) {
    // The view itself is the search root, so the three IDs must be among its own children.
    this(target, target);
  }

  @UiThread
  public EmptyView_ViewBinding(EmptyView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnCmd = Utils.findRequiredViewAsType(source, R.id.btn_cmd, "field 'btnCmd'", TextView.class);
    target.imgEmty = Utils.findRequiredViewAsType(source, R.id.img_emty, "field 'imgEmty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnCmd = null;
    target.imgEmty = null;
  }
}
