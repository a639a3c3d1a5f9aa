/*
 * Connects PaySuccessActivity to its layout. The constructor finds tv_wxid and btn_copy under a
 * source view and sends btn_copy clicks to the activity's onClick, and unbind reverses both steps.
 * The one-argument constructor uses the window's decor view as the source, so setContentView must
 * already have run.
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

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View view2131230767;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tv_wxid = Utils.findRequiredViewAsType(source, R.id.tv_wxid, "field 'tv_wxid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
    view2131230767 = view;
    // DebouncingOnClickListener calls doClick instead of onClick, which filters out rapid repeated
    // taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wxid = null;

    view2131230767.setOnClickListener(null);
    view2131230767 = null;
  }
}
