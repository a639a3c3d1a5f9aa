/*
 * Copies the views of SkinAnalyseActivity's layout into that activity's fields and sends clicks on
 * btn_result to its onClick, using ButterKnife's lookup helpers. Every required view is looked up
 * at once in the constructor, so it must run after the activity's content view exists. unbind
 * reverses the bindings and may run only once.
 */
package com.zl.hairstyle.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class SkinAnalyseActivity_ViewBinding implements Unbinder {
  private SkinAnalyseActivity target;

  private View view2131230777;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  @UiThread
  public SkinAnalyseActivity_ViewBinding(SkinAnalyseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinAnalyseActivity_ViewBinding(final SkinAnalyseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent from source or the view
    // is not of the stated type. The layout and the fields must therefore change together.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.img_scan_lin = Utils.findRequiredViewAsType(source, R.id.img_scan_lin, "field 'img_scan_lin'", ImageView.class);
    target.pgbar_0 = Utils.findRequiredViewAsType(source, R.id.pgbar_0, "field 'pgbar_0'", ProgressBar.class);
    target.pgbar_1 = Utils.findRequiredViewAsType(source, R.id.pgbar_1, "field 'pgbar_1'", ProgressBar.class);
    target.pgbar_2 = Utils.findRequiredViewAsType(source, R.id.pgbar_2, "field 'pgbar_2'", ProgressBar.class);
    target.tv_0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv_0'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_scan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_result, "field 'btn_result' and method 'onClick'");
    target.btn_result = Utils.castView(view, R.id.btn_result, "field 'btn_result'", Button.class);
    // The clicked view is kept here so that unbind can detach its listener. The activity's own
    // field is cleared separately.
    view2131230777 = view;
    // The debouncing listener drops a second click that arrives before the main thread has run the
    // re-enable step the first click posts.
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
    SkinAnalyseActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.img_scan_lin = null;
    target.pgbar_0 = null;
    target.pgbar_1 = null;
    target.pgbar_2 = null;
    target.tv_0 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_scan = null;
    target.btn_result = null;

    view2131230777.setOnClickListener(null);
    view2131230777 = null;
  }
}
