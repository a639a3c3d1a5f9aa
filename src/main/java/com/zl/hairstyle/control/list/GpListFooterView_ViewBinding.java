/*
 * Looks up the footer's five child views by id in a source view, stores them in the footer's
 * package-private fields, and sets them back to null on unbind.
 */
package com.zl.hairstyle.control.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class GpListFooterView_ViewBinding implements Unbinder {
  private GpListFooterView target;

  @UiThread
  public GpListFooterView_ViewBinding(GpListFooterView target) {
    // The footer view is also used as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public GpListFooterView_ViewBinding(GpListFooterView target, View source) {
    this.target = target;

    // findRequiredView fails with an exception that names the quoted field when the id is absent,
    // so the footer layout must define all five ids.
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
    target.viewNoMore = Utils.findRequiredView(source, R.id.view_no_more, "field 'viewNoMore'");
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpListFooterView target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLoading = null;
    target.viewError = null;
    target.viewNoMore = null;
    target.tvNoMore = null;
    target.btnRetry = null;
  }
}
