/*
 * Binds ItemShowPayView's annotated fields to views found by id in its layout and clears them
 * again on unbind. The one-argument constructor searches the dialog's window decor view, so the
 * content view must already be set. Every lookup is required, so a missing id or a view of the
 * wrong type fails at construction. unbind nulls each field and may be called only once.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class ItemShowPayView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private ItemShowPayView target;

  @UiThread
  public ItemShowPayView_ViewBinding(ItemShowPayView target) {
    // Delegates with the decor view as the search root, so ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemShowPayView_ViewBinding(ItemShowPayView target, View source) {
    this.target = target;

    target.lin_paymonth = Utils.findRequiredViewAsType(source, R.id.lin_paymonth, "field 'lin_paymonth'", LinearLayout.class);
    target.lin_payyear = Utils.findRequiredViewAsType(source, R.id.lin_payyear, "field 'lin_payyear'", LinearLayout.class);
    target.lin_payforever = Utils.findRequiredViewAsType(source, R.id.lin_payforever, "field 'lin_payforever'", LinearLayout.class);
    target.rl_cancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rl_cancel'", RelativeLayout.class);
    target.img_month = Utils.findRequiredViewAsType(source, R.id.img_month, "field 'img_month'", ImageView.class);
    target.img_year = Utils.findRequiredViewAsType(source, R.id.img_year, "field 'img_year'", ImageView.class);
    target.img_forever = Utils.findRequiredViewAsType(source, R.id.img_forever, "field 'img_forever'", ImageView.class);
    target.tv_wechat_id = Utils.findRequiredViewAsType(source, R.id.tv_wechat_id, "field 'tv_wechat_id'", TextView.class);
    target.tv_month_price = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tv_month_price'", TextView.class);
    target.tv_year_price = Utils.findRequiredViewAsType(source, R.id.tv_year_price, "field 'tv_year_price'", TextView.class);
    target.tv_forever_price = Utils.findRequiredViewAsType(source, R.id.tv_forever_price, "field 'tv_forever_price'", TextView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
    // Only the container is looked up as a plain View, since its field is typed View and needs no
    // cast.
    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemShowPayView target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding drops its reference to the dialog.
    this.target = null;

    target.lin_paymonth = null;
    target.lin_payyear = null;
    target.lin_payforever = null;
    target.rl_cancel = null;
    target.img_month = null;
    target.img_year = null;
    target.img_forever = null;
    target.tv_wechat_id = null;
    target.tv_month_price = null;
    target.tv_year_price = null;
    target.tv_forever_price = null;
    target.btn_pay = null;
    target.mViewContainer = null;
  }
}
