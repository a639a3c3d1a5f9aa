/*
 * Connects LoginActivity's annotated fields and its click handler to the views in the inflated
 * layout. The constructor looks up each required view by id and assigns it, cast to the right
 * type, into the matching activity field. Each clickable view gets a DebouncingOnClickListener
 * that forwards to LoginActivity.onClick, and a reference to that view is kept in its own field.
 * unbind later nulls the activity fields and detaches those listeners, and it may run only once
 * per binding.
 */
package com.zl.hairstyle.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private LoginActivity target;

  /**
   * Each view field below holds one clickable view so unbind can remove its listener. Views
   * without an activity field, such as img_wechat, are referenced only here.
   */
  private View view2131230846;

  private View view2131230997;

  private View view2131230999;

  private View view2131230927;

  private View view2131231256;

  private View view2131231254;

  private View view2131230892;

  private View view2131230918;

  private View view2131230773;

  private View view2131230998;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the layout must already be in the window: a missing
    // required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup; each result is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.lin_account = Utils.findRequiredViewAsType(source, R.id.lin_account, "field 'lin_account'", LinearLayout.class);
    target.et_code_input = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'et_code_input'", EditText.class);
    // et_code_btn both fills a field and takes a click listener, so it is found first as a plain
    // View and then cast. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.et_code_btn, "field 'et_code_btn' and method 'onClick'");
    target.et_code_btn = Utils.castView(view, R.id.et_code_btn, "field 'et_code_btn'", TextView.class);
    view2131230846 = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone_input = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'et_phone_input'", EditText.class);
    target.et_pass_input = Utils.findRequiredViewAsType(source, R.id.et_pass_input, "field 'et_pass_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_miyan, "field 'login_miyan' and method 'onClick'");
    target.login_miyan = Utils.castView(view, R.id.login_miyan, "field 'login_miyan'", TextView.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yinmima = Utils.findRequiredViewAsType(source, R.id.yinmima, "field 'yinmima'", LinearLayout.class);
    target.yinyanzheng = Utils.findRequiredViewAsType(source, R.id.yinyanzheng, "field 'yinyanzheng'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_xieyiIma, "field 'loginXieyiIma' and method 'onClick'");
    target.loginXieyiIma = Utils.castView(view, R.id.login_xieyiIma, "field 'loginXieyiIma'", ImageView.class);
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views have no activity field; they are looked up only to attach the click
    // forwarder.
    view = Utils.findRequiredView(source, R.id.img_wechat, "method 'onClick'");
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszc, "method 'onClick'");
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'onClick'");
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "method 'onClick'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_up, "method 'onClick'");
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "method 'onClick'");
    view2131230998 = view;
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
    // Copies target to a local before clearing the field, so the activity's fields can still be
    // nulled after the binding drops it.
    LoginActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the nine activity fields assigned in the constructor.
    target.lin_account = null;
    target.et_code_input = null;
    target.et_code_btn = null;
    target.et_phone_input = null;
    target.et_pass_input = null;
    target.login_miyan = null;
    target.yinmima = null;
    target.yinyanzheng = null;
    target.loginXieyiIma = null;

    // Removes each of the ten listeners set in the constructor and drops its view reference, so
    // the detached views no longer hold the activity through the forwarder.
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
  }
}
