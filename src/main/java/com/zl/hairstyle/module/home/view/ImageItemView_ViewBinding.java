/*
 * Connects ImageItemView's img_banner and rel_main fields to its child views, and clears them
 * again when unbound.
 */
package com.zl.hairstyle.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;
import com.zl.hairstyle.control.CustomRoundAngleImageView;

public class ImageItemView_ViewBinding implements Unbinder {
    private ImageItemView target;

    @UiThread
    public ImageItemView_ViewBinding(ImageItemView target) {
        // The target is itself the view, so its children are looked up inside it.
        this(target, target);
    }

    @UiThread
    public ImageItemView_ViewBinding(ImageItemView target, View source) {
        this.target = target;

        target.img_banner = Utils.findRequiredViewAsType(source, R.id.img, "field 'img_banner'", CustomRoundAngleImageView.class);
        target.rel_main = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'rel_main'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageItemView target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_banner = null;
        target.rel_main = null;
    }
}
