/*
 * Binds MyFragment's avatar and name fields and sends clicks on seven views to its onClick. Each
 * clickable view is kept in a view_ field so unbind can remove its listener. unbind clears the
 * fragment's fields, then the listeners.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;
import com.zl.hairstyle.control.GoodsImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;
  private View view_img_head;
  private View view_tv_suggest;
  private View view_tv_pass;
  private View view_tv_delete;
  private View view_tv_yhxy;
  private View view_tv_yszc;
  private View view_btn_logout;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
    // Throws, naming the field, if the view is not a GoodsImageView.
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", GoodsImageView.class);
    view_img_head = view;
    // Debouncing drops a click that comes before the previous click's posted reset has run, so a
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured parameter, not the target field, which is why unbind must remove each
        // listener.
        target.onClick(p0);
      }
    });
    // tv_name is only a field and gets no listener.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_suggest, "method 'onClick'");
    view_tv_suggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onClick'");
    view_tv_pass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view_tv_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'onClick'");
    view_tv_yhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszc, "method 'onClick'");
    view_tv_yszc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view_btn_logout = view;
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
    MyFragment target = this.target;
    // A second unbind throws here, before any null view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.tv_name = null;

    // After this the views no longer call into the fragment.
    view_img_head.setOnClickListener(null);
    view_img_head = null;
    view_tv_suggest.setOnClickListener(null);
    view_tv_suggest = null;
    view_tv_pass.setOnClickListener(null);
    view_tv_pass = null;
    view_tv_delete.setOnClickListener(null);
    view_tv_delete = null;
    view_tv_yhxy.setOnClickListener(null);
    view_tv_yhxy = null;
    view_tv_yszc.setOnClickListener(null);
    view_tv_yszc = null;
    view_btn_logout.setOnClickListener(null);
    view_btn_logout = null;
  }
}
