/*
 * Connects NoticeHeaderView's image, title and rel_top fields and routes clicks on rel_top to the
 * view's onClick. unbind clears the fields and removes the click listener.
 */
package com.zl.hairstyle.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class NoticeHeaderView_ViewBinding implements Unbinder {
    private NoticeHeaderView target;

    /**
     * Kept so that unbind can remove the click listener it installed, even after target.rel_top
     * has been cleared.
     */
    private View relTopView;

    @UiThread
    public NoticeHeaderView_ViewBinding(NoticeHeaderView target) {
        this(target, target);
    }

    @UiThread
    public NoticeHeaderView_ViewBinding(final NoticeHeaderView target, View source) {
        this.target = target;

        target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
        target.tv_title_top = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tv_title_top'", TextView.class);
        View view;
        // rel_top is looked up once as a plain View, and that same view is then cast for the field
        // and used for the listener.
        view = Utils.findRequiredView(source, R.id.rel_top, "field 'rel_top' and method 'onClick'");
        target.rel_top = Utils.castView(view, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
        relTopView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
        // previous click, so one fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_top = null;
        target.tv_title_top = null;
        target.rel_top = null;

        // Removing the listener drops its reference to the target, so the view no longer calls
        // into an unbound header.
        relTopView.setOnClickListener(null);
        relTopView = null;
    }
}
