/*
 * Connects HairFragment's annotated fields and click handler to a view tree. The constructor looks
 * up each required view by id as its field's type. It also sends clicks on the four clickable
 * views to target.onClick, which tells them apart by id. unbind nulls the fields and detaches the
 * listeners, and it may run only once.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class HairFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private HairFragment target;

  /**
   * Each of these four fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131231261;

  private View view2131231240;

  private View view2131230789;

  private View view2131230786;

  @UiThread
  public HairFragment_ViewBinding(final HairFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in the message.
    target.img_hair_banner = Utils.findRequiredViewAsType(source, R.id.img_hair_banner, "field 'img_hair_banner'", ImageView.class);
    target.rel_two = Utils.findRequiredViewAsType(source, R.id.rel_two, "field 'rel_two'", RelativeLayout.class);
    target.rel_five = Utils.findRequiredViewAsType(source, R.id.rel_five, "field 'rel_five'", RelativeLayout.class);
    target.rel_three = Utils.findRequiredViewAsType(source, R.id.rel_three, "field 'rel_three'", RelativeLayout.class);
    target.img_four = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'img_four'", ImageView.class);
    target.img_six = Utils.findRequiredViewAsType(source, R.id.img_six, "field 'img_six'", ImageView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.tv_now_price = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tv_now_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zixun, "method 'onClick'");
    view2131231261 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled. All four listeners call the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sheji, "method 'onClick'");
    view2131231240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zixun, "method 'onClick'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sheji, "method 'onClick'");
    view2131230786 = view;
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
    // Copies target before clearing the field, so the view fields can still be nulled through the
    // copy.
    HairFragment target = this.target;
    // A second unbind throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_hair_banner = null;
    target.rel_two = null;
    target.rel_five = null;
    target.rel_three = null;
    target.img_four = null;
    target.img_six = null;
    target.tv_old_price = null;
    target.tv_now_price = null;

    // Removing the listeners stops the views from holding anonymous classes that point back to the
    // fragment.
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
  }
}
