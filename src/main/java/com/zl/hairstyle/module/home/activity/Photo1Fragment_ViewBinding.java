/*
 * Connects Photo1Fragment to its inflated view. The constructor finds the banner image, banner
 * container, banner title and grid under source and writes them into the fragment's fields, and
 * unbind sets those fields back to null. Only the two-argument constructor exists, so the caller
 * must supply the fragment's root view.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;
import com.zl.hairstyle.control.list.grid.GpGridView;

public class Photo1Fragment_ViewBinding implements Unbinder {
  private Photo1Fragment target;

  @UiThread
  public Photo1Fragment_ViewBinding(Photo1Fragment target, View source) {
    this.target = target;

    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", ImageView.class);
    target.lin_top_banner = Utils.findRequiredViewAsType(source, R.id.lin_top_banner, "field 'lin_top_banner'", LinearLayout.class);
    target.tv_banner_title = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tv_banner_title'", TextView.class);
    target.gp_list = Utils.findRequiredViewAsType(source, R.id.gp_list, "field 'gp_list'", GpGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Photo1Fragment target = this.target;
    // Calling unbind twice throws, because target is cleared the first time. refreshlayout and
    // rv_waterfall are not handled here, since the fragment looks them up itself.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_banner = null;
    target.lin_top_banner = null;
    target.tv_banner_title = null;
    target.gp_list = null;
  }
}
