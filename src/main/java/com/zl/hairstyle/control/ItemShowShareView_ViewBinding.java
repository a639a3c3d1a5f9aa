/*
 * Binds ItemShowShareView's three share icons and its container by id, searching the window's
 * decor view unless another root is passed. Required lookups fail at construction on a missing id
 * or a wrong type, and unbind nulls the fields and throws if called twice.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class ItemShowShareView_ViewBinding implements Unbinder {
  private ItemShowShareView target;

  @UiThread
  public ItemShowShareView_ViewBinding(ItemShowShareView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemShowShareView_ViewBinding(ItemShowShareView target, View source) {
    this.target = target;

    target.img_wechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'img_wechat'", ImageView.class);
    target.img_qq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'img_qq'", ImageView.class);
    target.img_pyq = Utils.findRequiredViewAsType(source, R.id.img_pyq, "field 'img_pyq'", ImageView.class);
    // The container is fetched without a type check, since its field is a plain View.
    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemShowShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_wechat = null;
    target.img_qq = null;
    target.img_pyq = null;
    target.mViewContainer = null;
  }
}
