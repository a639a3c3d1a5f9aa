/*
 * Binds a FacePreActivity: eight image views and a text view are stored on the target from the
 * view tree. iv_back and btn_result are found only to route their clicks to target.onClick. unbind
 * nulls the fields, detaches both listeners and throws IllegalStateException on a second call.
 */
package com.zl.hairstyle.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class FacePreActivity_ViewBinding implements Unbinder {
  private FacePreActivity target;

  /**
   * References kept only for unbind; neither button is a field on FacePreActivity.
   */
  private View viewIvBack;

  private View viewBtnResult;

  @UiThread
  public FacePreActivity_ViewBinding(FacePreActivity target) {
    // With one argument the search covers the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacePreActivity_ViewBinding(final FacePreActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Clicks pass through a debouncing listener, which drops clicks on any debounced view until
    // its posted re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result, "method 'onClick'");
    viewBtnResult = view;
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
    FacePreActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of touching the
    // activity again.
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

    // Detaching the listeners releases their hold on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnResult.setOnClickListener(null);
    viewBtnResult = null;
  }
}
