/*
 * Binds the views of the plan-purchase dialog: the constructor finds each id under a root view,
 * checks its type, and stores it in the dialog's package-private field. unbind later nulls the
 * same fields and marks the binding as cleared, so it can run only once.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class ItemShowPayNewView_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields this binding fills; unbind sets it to null to mark the binding as
     * cleared.
     */
    private ItemShowPayNewView target;

    /**
     * Searches under the dialog window's decor view, so the layout's ids must already be reachable
     * there or the required lookups below fail.
     */
    @UiThread
    public ItemShowPayNewView_ViewBinding(ItemShowPayNewView target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: Utils.findRequiredViewAsType throws IllegalStateException, naming
     * the field, when the id is missing or the view has a different type.
     */
    @UiThread
    public ItemShowPayNewView_ViewBinding(ItemShowPayNewView target, View source) {
        this.target = target;

        target.lin_alipay = Utils.findRequiredViewAsType(source, R.id.lin_alipay, "field 'lin_alipay'", LinearLayout.class);
        target.lin_wechat = Utils.findRequiredViewAsType(source, R.id.lin_wechat, "field 'lin_wechat'", LinearLayout.class);
        target.img_wechat_selected = Utils.findRequiredViewAsType(source, R.id.img_wechat_selected, "field 'img_wechat_selected'", ImageView.class);
        target.img_alipay_selected = Utils.findRequiredViewAsType(source, R.id.img_alipay_selected, "field 'img_alipay_selected'", ImageView.class);
        target.img_hyxy_ok = Utils.findRequiredViewAsType(source, R.id.img_hyxy_ok, "field 'img_hyxy_ok'", ImageView.class);
        target.tv_hyxy = Utils.findRequiredViewAsType(source, R.id.tv_hyxy, "field 'tv_hyxy'", TextView.class);
        target.lin_paymonth = Utils.findRequiredViewAsType(source, R.id.lin_paymonth, "field 'lin_paymonth'", LinearLayout.class);
        target.lin_payyear = Utils.findRequiredViewAsType(source, R.id.lin_payyear, "field 'lin_payyear'", LinearLayout.class);
        target.lin_payforever = Utils.findRequiredViewAsType(source, R.id.lin_payforever, "field 'lin_payforever'", LinearLayout.class);
        target.rl_cancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rl_cancel'", RelativeLayout.class);
        target.img_month = Utils.findRequiredViewAsType(source, R.id.img_month, "field 'img_month'", ImageView.class);
        // The layout's view for this id must be a GoodsImageView, since the cast is checked.
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", GoodsImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_wechat_id = Utils.findRequiredViewAsType(source, R.id.tv_wechat_id, "field 'tv_wechat_id'", TextView.class);
        target.tv_month_price = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tv_month_price'", TextView.class);
        target.tv_year_price = Utils.findRequiredViewAsType(source, R.id.tv_year_price, "field 'tv_year_price'", TextView.class);
        target.tv_forever_price = Utils.findRequiredViewAsType(source, R.id.tv_forever_price, "field 'tv_forever_price'", TextView.class);
        target.tv_old_forever_price = Utils.findRequiredViewAsType(source, R.id.tv_old_forever_price, "field 'tv_old_forever_price'", TextView.class);
        target.tv_old_year_price = Utils.findRequiredViewAsType(source, R.id.tv_old_year_price, "field 'tv_old_year_price'", TextView.class);
        target.tv_old_month_price = Utils.findRequiredViewAsType(source, R.id.tv_old_month_price, "field 'tv_old_month_price'", TextView.class);
        target.lin_pay = Utils.findRequiredViewAsType(source, R.id.lin_pay, "field 'lin_pay'", LinearLayout.class);
        // Looked up without a type cast because the field is declared as a plain View.
        target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    }

    /**
     * Valid once per binding; a second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ItemShowPayNewView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so the guard above trips on any repeat call.
        this.target = null;

        // From here on the dialog's bound fields are null, so its handlers must not run against
        // them after unbinding.
        target.lin_alipay = null;
        target.lin_wechat = null;
        target.img_wechat_selected = null;
        target.img_alipay_selected = null;
        target.img_hyxy_ok = null;
        target.tv_hyxy = null;
        target.lin_paymonth = null;
        target.lin_payyear = null;
        target.lin_payforever = null;
        target.rl_cancel = null;
        target.img_month = null;
        target.img_head = null;
        target.tv_name = null;
        target.tv_wechat_id = null;
        target.tv_month_price = null;
        target.tv_year_price = null;
        target.tv_forever_price = null;
        target.tv_old_forever_price = null;
        target.tv_old_year_price = null;
        target.tv_old_month_price = null;
        target.lin_pay = null;
        target.mViewContainer = null;
    }
}
