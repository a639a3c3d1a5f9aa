/*
 * Looks up PicHeaderView's banner image and title views by id into the view's fields, and routes
 * clicks on the rel_top view to target.onClick. unbind undoes all of it and may be called once
 * only.
 */
package com.zl.hairstyle.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class PicHeaderView_ViewBinding implements Unbinder {
  private PicHeaderView target;

  private View relTopView;

  @UiThread
  public PicHeaderView_ViewBinding(PicHeaderView target) {
    // The header view is its own lookup root, so ids are searched in it and its child views.
    this(target, target);
  }

  @UiThread
  public PicHeaderView_ViewBinding(final PicHeaderView target, View source) {
    this.target = target;

    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", ImageView.class);
    target.tv_banner_title = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tv_banner_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rel_top, "method 'onClick'");
    relTopView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    PicHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_banner = null;
    target.tv_banner_title = null;

    relTopView.setOnClickListener(null);
    relTopView = null;
  }
}
