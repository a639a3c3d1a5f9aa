/*
 * Connects a registration screen's layout to its activity. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also routes clicks on six views to the
 * activity's single onClick handler through debouncing listeners. The clickable views are kept in
 * this object's own fields so that unbind can detach their listeners later, after which the
 * activity's view fields are null.
 */
package com.zl.hairstyle.mkputer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;
import com.zl.hairstyle.control.GoodsImageView;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View etCodeBtnView;

  private View imgHeadView;

  private View loginXieyiImaView;

  private View loginXieyiIma2View;

  private View btnSignUpView;

  private View registLoginView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.et_phone_input = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'et_phone_input'", EditText.class);
    target.et_code_input = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'et_code_input'", EditText.class);
    // For a view with both a field and a click handler, the view is found once and cast for the
    // field. It is then kept in a local so the listener and the unbind reference share the same
    // instance.
    view = Utils.findRequiredView(source, R.id.et_code_btn, "field 'et_code_btn' and method 'onClick'");
    target.et_code_btn = Utils.castView(view, R.id.et_code_btn, "field 'et_code_btn'", TextView.class);
    etCodeBtnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.et_pass_input = Utils.findRequiredViewAsType(source, R.id.et_pass_input, "field 'et_pass_input'", EditText.class);
    target.et_pass2_input = Utils.findRequiredViewAsType(source, R.id.et_pass2_input, "field 'et_pass2_input'", EditText.class);
    target.et_name_input = Utils.findRequiredViewAsType(source, R.id.et_name_input, "field 'et_name_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", GoodsImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_xieyiIma, "field 'loginXieyiIma' and method 'onClick'");
    target.loginXieyiIma = Utils.castView(view, R.id.login_xieyiIma, "field 'loginXieyiIma'", ImageView.class);
    loginXieyiImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_xieyiIma2, "field 'login_xieyiIma2' and method 'onClick'");
    target.login_xieyiIma2 = Utils.castView(view, R.id.login_xieyiIma2, "field 'login_xieyiIma2'", ImageView.class);
    loginXieyiIma2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    // The sign-up button and the login link are not stored on the activity; each is held here only
    // so its listener can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onClick'");
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_login, "method 'onClick'");
    registLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind call fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_input = null;
    target.et_code_input = null;
    target.et_code_btn = null;
    target.et_pass_input = null;
    target.et_pass2_input = null;
    target.et_name_input = null;
    target.img_head = null;
    target.loginXieyiIma = null;
    target.login_xieyiIma2 = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer keep it reachable.
    etCodeBtnView.setOnClickListener(null);
    etCodeBtnView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    loginXieyiImaView.setOnClickListener(null);
    loginXieyiImaView = null;
    loginXieyiIma2View.setOnClickListener(null);
    loginXieyiIma2View = null;
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    registLoginView.setOnClickListener(null);
    registLoginView = null;
  }
}
