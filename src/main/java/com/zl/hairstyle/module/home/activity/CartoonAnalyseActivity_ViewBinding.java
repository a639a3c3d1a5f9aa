/*
 * Binds the views of a CartoonAnalyseActivity layout to the activity's fields and sends clicks on
 * the result button to the activity's onClick. The constructor finds each view by id under the
 * source view and casts it to the field's type. It keeps the button view so that unbind can later
 * detach its listener. unbind clears every field it set and can succeed once only.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;
import com.zl.hairstyle.control.CustomRoundAngleImageView;

public class CartoonAnalyseActivity_ViewBinding implements Unbinder {
  private CartoonAnalyseActivity target;

  private View btnResultView;

  @UiThread
  public CartoonAnalyseActivity_ViewBinding(CartoonAnalyseActivity target) {
    // With no source view given, the window's decor view is the root, so the lookups search the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartoonAnalyseActivity_ViewBinding(final CartoonAnalyseActivity target, View source) {
    this.target = target;

    View view;
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CustomRoundAngleImageView.class);
    target.img_scan_lin = Utils.findRequiredViewAsType(source, R.id.img_scan_lin, "field 'img_scan_lin'", ImageView.class);
    target.img_0 = Utils.findRequiredViewAsType(source, R.id.img_0, "field 'img_0'", ImageView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
    target.img_3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img_3'", ImageView.class);
    target.img_4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img_4'", ImageView.class);
    target.tv_scan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    // The view with id btn_result1 both fills the field btn_result and takes the click handler,
    // which is why the description names both uses; a missing view fails with that text.
    view = Utils.findRequiredView(source, R.id.btn_result1, "field 'btn_result' and method 'onClick'");
    target.btn_result = Utils.castView(view, R.id.btn_result1, "field 'btn_result'", ImageView.class);
    btnResultView = view;
    // ButterKnife's debouncing listener drops a repeat click that comes before the first one has
    // been handled, so onClick does not run twice for a double tap.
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
    CartoonAnalyseActivity target = this.target;
    // Nulling target before clearing the fields makes any second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.img_scan_lin = null;
    target.img_0 = null;
    target.img_1 = null;
    target.img_2 = null;
    target.img_3 = null;
    target.img_4 = null;
    target.tv_scan = null;
    target.btn_result = null;

    // Removing the listener stops the button from keeping the anonymous listener, and through it
    // the activity, alive.
    btnResultView.setOnClickListener(null);
    btnResultView = null;
  }
}
