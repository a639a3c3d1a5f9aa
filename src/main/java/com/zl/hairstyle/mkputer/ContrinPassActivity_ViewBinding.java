/*
 * View binding for ContrinPassActivity in the ButterKnife style. The constructor looks up each
 * view by id in a source view, by default the window's decor view, and writes the two text fields
 * and two icons into the activity's fields. It also installs debouncing click listeners on both
 * icons and the submit button, each of which forwards to the activity's onClick. The clickable
 * views are kept here so that unbind can detach their listeners and null the activity's fields. A
 * second unbind throws.
 */
package com.zl.hairstyle.mkputer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class ContrinPassActivity_ViewBinding implements Unbinder {
  private ContrinPassActivity target;

  private View loginXieyiImaView;
  private View loginXieyiIma2View;
  private View btnContrinView;

  @UiThread
  public ContrinPassActivity_ViewBinding(ContrinPassActivity target) {
    // Uses the whole window as the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContrinPassActivity_ViewBinding(final ContrinPassActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the id is absent or the view has the
    // wrong type, rather than leaving the field null.
    target.et_pass_input = Utils.findRequiredViewAsType(source, R.id.et_pass_input, "field 'et_pass_input'", EditText.class);
    target.et_pass2_input = Utils.findRequiredViewAsType(source, R.id.et_pass2_input, "field 'et_pass2_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_xieyiIma, "field 'loginXieyiIma' and method 'onClick'");
    target.loginXieyiIma = Utils.castView(view, R.id.login_xieyiIma, "field 'loginXieyiIma'", ImageView.class);
    loginXieyiImaView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick, so
    // one quick double tap does not toggle twice or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_xieyiIma2, "field 'login_xieyiIma2' and method 'onClick'");
    target.login_xieyiIma2 = Utils.castView(view, R.id.login_xieyiIma2, "field 'login_xieyiIma2'", ImageView.class);
    loginXieyiIma2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button is bound only as a click source and has no activity field, so only this
    // class keeps its view.
    view = Utils.findRequiredView(source, R.id.btn_contrin, "method 'onClick'");
    btnContrinView = view;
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
    ContrinPassActivity target = this.target;
    // Clearing target first makes every later unbind reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pass_input = null;
    target.et_pass2_input = null;
    target.loginXieyiIma = null;
    target.login_xieyiIma2 = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    loginXieyiImaView.setOnClickListener(null);
    loginXieyiImaView = null;
    loginXieyiIma2View.setOnClickListener(null);
    loginXieyiIma2View = null;
    btnContrinView.setOnClickListener(null);
    btnContrinView = null;
  }
}
