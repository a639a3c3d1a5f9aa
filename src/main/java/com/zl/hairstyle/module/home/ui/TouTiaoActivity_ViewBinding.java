/*
 * Connects TouTiaoActivity's tabHost and ll_tabs fields to views found by id, and clears those
 * fields when unbound.
 */
package com.zl.hairstyle.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class TouTiaoActivity_ViewBinding implements Unbinder {
    private TouTiaoActivity target;

    @UiThread
    public TouTiaoActivity_ViewBinding(TouTiaoActivity target) {
        // Uses the window's decor view as the root for looking up the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TouTiaoActivity_ViewBinding(TouTiaoActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type throws here, naming the field in the message.
        target.tabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabHost'", FragmentTabHost.class);
        target.ll_tabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'll_tabs'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TouTiaoActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabHost = null;
        target.ll_tabs = null;
    }
}
