/*
 * Sends clicks on ten views of HomeFragment's layout to its single onClick, which can tell them
 * apart by the clicked view. Each view is looked up under the source view and kept in a field only
 * so unbind can take its listener away. The fragment's own fields are not touched.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held views, one per click target. unbind removes each one's listener and drops the reference.
   */
  private View view_chx;

  private View view_iv_vip;

  private View view_iv_user;

  private View view_im_sj;

  private View view_ll_fx;

  private View view_ll_lx;

  private View view_ll_pf;

  private View view_ll_tt;

  private View view_ll_tk;

  private View view_ll_sj;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the onClick binding that needed it, if R.id.chx is absent. Every lookup below
    // behaves the same way.
    view = Utils.findRequiredView(source, R.id.chx, "method 'onClick'");
    view_chx = view;
    // A debouncing listener ignores a click that arrives before the reset posted by the previous
    // click has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured parameter, not the field. A listener left attached after unbind would
        // still reach the fragment, which is why unbind removes every listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "method 'onClick'");
    view_iv_vip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "method 'onClick'");
    view_iv_user = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_sj, "method 'onClick'");
    view_im_sj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fx, "method 'onClick'");
    view_ll_fx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lx, "method 'onClick'");
    view_ll_lx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pf, "method 'onClick'");
    view_ll_pf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tt, "method 'onClick'");
    view_ll_tt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tk, "method 'onClick'");
    view_ll_tk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sj, "method 'onClick'");
    view_ll_sj = view;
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
    // Checked first, so a second unbind throws before it could touch the view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_chx.setOnClickListener(null);
    view_chx = null;
    view_iv_vip.setOnClickListener(null);
    view_iv_vip = null;
    view_iv_user.setOnClickListener(null);
    view_iv_user = null;
    view_im_sj.setOnClickListener(null);
    view_im_sj = null;
    view_ll_fx.setOnClickListener(null);
    view_ll_fx = null;
    view_ll_lx.setOnClickListener(null);
    view_ll_lx = null;
    view_ll_pf.setOnClickListener(null);
    view_ll_pf = null;
    view_ll_tt.setOnClickListener(null);
    view_ll_tt = null;
    view_ll_tk.setOnClickListener(null);
    view_ll_tk = null;
    view_ll_sj.setOnClickListener(null);
    view_ll_sj = null;
  }
}
