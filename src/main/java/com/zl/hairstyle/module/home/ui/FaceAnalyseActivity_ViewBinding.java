/*
 * Binds a FaceAnalyseActivity: eight image views, a text view and two buttons are looked up by id
 * and stored on the target. btn_result and iv_back send their clicks to target.onClick. unbind
 * nulls those fields, detaches both listeners and throws if called twice.
 */
package com.zl.hairstyle.module.home.ui;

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

public class FaceAnalyseActivity_ViewBinding implements Unbinder {
  private FaceAnalyseActivity target;

  /**
   * Kept only so unbind can remove the listener; iv_back has no field on the target.
   */
  private View viewIvBack;

  private View viewBtnResult;

  @UiThread
  public FaceAnalyseActivity_ViewBinding(FaceAnalyseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceAnalyseActivity_ViewBinding(final FaceAnalyseActivity target, View source) {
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
    // btn_result is both a field and a click source, so it is found once and then cast. The
    // description names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_result, "field 'btn_result' and method 'onClick'");
    target.btn_result = Utils.castView(view, R.id.btn_result, "field 'btn_result'", Button.class);
    viewBtnResult = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_prgess is stored but gets no click listener.
    target.btn_prgess = Utils.findRequiredViewAsType(source, R.id.btn_prgess, "field 'btn_prgess'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    FaceAnalyseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.btn_prgess = null;

    // Removing the listeners drops their references to the target activity, which they captured as
    // a final parameter.
    viewBtnResult.setOnClickListener(null);
    viewBtnResult = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
