/*
 * Fills and clears the two view fields of GoodsImageView. The constructor finds the container and
 * the image in source by id, failing when either is missing or the image is not an ImageView, and
 * unbind nulls them.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class GoodsImageView_ViewBinding implements Unbinder {
  private GoodsImageView target;

  @UiThread
  public GoodsImageView_ViewBinding(GoodsImageView target) {
    this(target, target);
  }

  @UiThread
  public GoodsImageView_ViewBinding(GoodsImageView target, View source) {
    this.target = target;

    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgGoods'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsImageView target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContainer = null;
    target.imgGoods = null;
  }
}
