/*
 * Binds the HairAnalyseActivity layout to the activity's fields: the head image, a scan-line
 * image, six images numbered 0 to 5, a scan text view and a result button. Each view is found by
 * id under the source view and cast to the field's type. Clicks on the result button go to the
 * activity's onClick through a debouncing listener. The button view is kept so unbind can detach
 * that listener; unbind clears every field it set and works once only.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class HairAnalyseActivity_ViewBinding implements Unbinder {
  private HairAnalyseActivity target;

  private View btnResultView;

  @UiThread
  public HairAnalyseActivity_ViewBinding(HairAnalyseActivity target) {
    // The window's decor view is the root, so the lookups cover the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HairAnalyseActivity_ViewBinding(final HairAnalyseActivity target, View source) {
    this.target = target;

    View view;
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.img_scan_lin = Utils.findRequiredViewAsType(source, R.id.img_scan_lin, "field 'img_scan_lin'", ImageView.class);
    target.img_0 = Utils.findRequiredViewAsType(source, R.id.img_0, "field 'img_0'", ImageView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
    target.img_3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img_3'", ImageView.class);
    target.img_4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img_4'", ImageView.class);
    target.img_5 = Utils.findRequiredViewAsType(source, R.id.img_5, "field 'img_5'", ImageView.class);
    target.tv_scan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    // The view with id btn_result fills the btn_result field and takes the click handler, so the
    // description names both uses for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_result, "field 'btn_result' and method 'onClick'");
    // The cast fails with that description if the layout's view is not a Button.
    target.btn_result = Utils.castView(view, R.id.btn_result, "field 'btn_result'", Button.class);
    btnResultView = view;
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
    HairAnalyseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw instead of running again.
    this.target = null;

    target.img_head = null;
    target.img_scan_lin = null;
    target.img_0 = null;
    target.img_1 = null;
    target.img_2 = null;
    target.img_3 = null;
    target.img_4 = null;
    target.img_5 = null;
    target.tv_scan = null;
    target.btn_result = null;

    // Removing the listener stops the button from keeping the activity alive through the anonymous
    // listener.
    btnResultView.setOnClickListener(null);
    btnResultView = null;
  }
}
