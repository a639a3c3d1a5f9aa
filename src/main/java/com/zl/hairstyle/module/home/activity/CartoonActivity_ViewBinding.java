/*
 * Connects CartoonActivity to its layout by filling its two header ImageView fields and sending
 * taps on the photo and back views to its onClick through debouncing listeners. It keeps both
 * views so that unbind can detach them. With no source view, binding uses the window's decor view.
 * unbind clears the fields and listeners and throws if it is called a second time.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class CartoonActivity_ViewBinding implements Unbinder {
  private CartoonActivity target;

  private View imgPhotoView;
  private View imgBackView;

  @UiThread
  public CartoonActivity_ViewBinding(CartoonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartoonActivity_ViewBinding(final CartoonActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if an id is missing from the layout or has the wrong
    // view type.
    target.img_top_bg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'img_top_bg'", ImageView.class);
    target.img_kong = Utils.findRequiredViewAsType(source, R.id.img_kong, "field 'img_kong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_photo, "method 'onClick'");
    imgPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartoonActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_top_bg = null;
    target.img_kong = null;

    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
