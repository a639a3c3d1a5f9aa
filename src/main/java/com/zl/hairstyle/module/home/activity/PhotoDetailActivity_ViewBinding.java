/*
 * Connects PhotoDetailActivity to its layout. The constructor fills lv_list, img_cover and
 * btn_down and sends clicks on btn_down and img_back to the activity's onClick. unbind clears the
 * fields and removes both listeners. The one-argument constructor binds against the window's decor
 * view, so the content view must already be set.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.ui.control.HorizontalListView;
import com.zl.hairstyle.R;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  private PhotoDetailActivity target;

  private View view2131230769;

  private View view2131230892;

  @UiThread
  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", HorizontalListView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    // btn_down is both a field and a click target, so the view is found once, cast to Button for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btn_down' and method 'onClick'");
    target.btn_down = Utils.castView(view, R.id.btn_down, "field 'btn_down'", Button.class);
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    // img_back has no field, so view2131230892 holds the only reference, which unbind needs to
    // remove its listener.
    view2131230892 = view;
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
    PhotoDetailActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.img_cover = null;
    target.btn_down = null;

    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
  }
}
