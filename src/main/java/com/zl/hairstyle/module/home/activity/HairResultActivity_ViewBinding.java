/*
 * Binds views of a HairResultActivity layout to that activity's fields and sends clicks from two
 * views to its onClick, and unbind undoes all of it. The one-argument constructor searches the
 * activity's whole window by starting from its decor view. Every lookup is required, so a missing
 * id or a view of the wrong class fails during construction rather than leaving a null field. A
 * binding is meant to be built once and unbound once; a second unbind throws.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;
import com.zl.hairstyle.control.CustomRoundAngleImageView;
import com.zl.hairstyle.control.GoodsImageView;

public class HairResultActivity_ViewBinding implements Unbinder {
  private HairResultActivity target;

  /**
   * Kept so unbind can detach the click listener that was set on this view.
   */
  private View viewLinDown;

  private View viewLinShare;

  @UiThread
  public HairResultActivity_ViewBinding(HairResultActivity target) {
    // The decor view is the root of the window, so every view in the activity's layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HairResultActivity_ViewBinding(final HairResultActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the id is absent or the view
    // has another class.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", GoodsImageView.class);
    target.img_hair_1 = Utils.findRequiredViewAsType(source, R.id.img_hair_1, "field 'img_hair_1'", CustomRoundAngleImageView.class);
    target.img_hair_2 = Utils.findRequiredViewAsType(source, R.id.img_hair_2, "field 'img_hair_2'", CustomRoundAngleImageView.class);
    target.img_hair_3 = Utils.findRequiredViewAsType(source, R.id.img_hair_3, "field 'img_hair_3'", CustomRoundAngleImageView.class);
    target.img_color_1 = Utils.findRequiredViewAsType(source, R.id.img_color_1, "field 'img_color_1'", CustomRoundAngleImageView.class);
    target.img_color_2 = Utils.findRequiredViewAsType(source, R.id.img_color_2, "field 'img_color_2'", CustomRoundAngleImageView.class);
    target.img_color_3 = Utils.findRequiredViewAsType(source, R.id.img_color_3, "field 'img_color_3'", CustomRoundAngleImageView.class);
    target.tv_face_shape = Utils.findRequiredViewAsType(source, R.id.tv_face_shape, "field 'tv_face_shape'", TextView.class);
    target.tv_face_shape_detail = Utils.findRequiredViewAsType(source, R.id.tv_face_shape_detail, "field 'tv_face_shape_detail'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_beauty = Utils.findRequiredViewAsType(source, R.id.tv_beauty, "field 'tv_beauty'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.lin_view = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'lin_view'", LinearLayout.class);
    // Fetched as a plain View because only a click listener is attached, so any view class is
    // accepted here.
    viewLinDown = Utils.findRequiredView(source, R.id.lin_down, "method 'onClick'");
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a double tap calls onClick once.
    viewLinDown.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLinShare = Utils.findRequiredView(source, R.id.lin_share, "method 'onClick'");
    viewLinShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HairResultActivity target = this.target;
    // The target is cleared below, so this check turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.img_hair_1 = null;
    target.img_hair_2 = null;
    target.img_hair_3 = null;
    target.img_color_1 = null;
    target.img_color_2 = null;
    target.img_color_3 = null;
    target.tv_face_shape = null;
    target.tv_face_shape_detail = null;
    target.tv_sex = null;
    target.tv_beauty = null;
    target.tv_age = null;
    target.lin_view = null;

    // Removing the listener drops the anonymous listener's hold on the activity, so the view no
    // longer keeps it in memory.
    viewLinDown.setOnClickListener(null);
    viewLinDown = null;
    viewLinShare.setOnClickListener(null);
    viewLinShare = null;
  }
}
