/*
 * Copies SkinResultActivity's annotated fields from the views of its layout. Clicks on lin_down
 * and lin_share go to the activity's single onClick, which tells them apart by id. Every lookup
 * runs at once in the constructor and throws for a missing view, so the content view must already
 * exist. unbind clears the fields and detaches both listeners, and a second unbind throws.
 */
package com.zl.hairstyle.module.home.ui;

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

public class SkinResultActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value here marks the binding as already released.
   */
  private SkinResultActivity target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners. Neither is
   * stored on the activity.
   */
  private View view2131230964;

  private View view2131230974;

  @UiThread
  public SkinResultActivity_ViewBinding(SkinResultActivity target) {
    // The decor view lets the lookup reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinResultActivity_ViewBinding(final SkinResultActivity target, View source) {
    this.target = target;

    View view;
    // img_head and the hair and color images are looked up as the project's own view classes. The
    // layout must declare those classes or subclasses of them, or the lookup throws.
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
    // lin_view is the container the activity snapshots for saving and sharing.
    target.lin_view = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'lin_view'", LinearLayout.class);
    target.tv_fenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tv_fenshu'", TextView.class);
    target.tv_yhs = Utils.findRequiredViewAsType(source, R.id.tv_yhs, "field 'tv_yhs'", TextView.class);
    target.tv_pflx = Utils.findRequiredViewAsType(source, R.id.tv_pflx, "field 'tv_pflx'", TextView.class);
    target.tv_pf = Utils.findRequiredViewAsType(source, R.id.tv_pf, "field 'tv_pf'", TextView.class);
    target.tv_dd = Utils.findRequiredViewAsType(source, R.id.tv_dd, "field 'tv_dd'", TextView.class);
    target.tv_hyq = Utils.findRequiredViewAsType(source, R.id.tv_hyq, "field 'tv_hyq'", TextView.class);
    target.tv_syp = Utils.findRequiredViewAsType(source, R.id.tv_syp, "field 'tv_syp'", TextView.class);
    target.tv_ht = Utils.findRequiredViewAsType(source, R.id.tv_ht, "field 'tv_ht'", TextView.class);
    target.tv_bd = Utils.findRequiredViewAsType(source, R.id.tv_bd, "field 'tv_bd'", TextView.class);
    target.tv_yww = Utils.findRequiredViewAsType(source, R.id.tv_yww, "field 'tv_yww'", TextView.class);
    target.tv_flw = Utils.findRequiredViewAsType(source, R.id.tv_flw, "field 'tv_flw'", TextView.class);
    // The click views are found without a type check, since only setOnClickListener is called on
    // them. The description names the handler, so a missing id reports which method needed it.
    view = Utils.findRequiredView(source, R.id.lin_down, "method 'onClick'");
    view2131230964 = view;
    // Both listeners debounce: a second tap that lands before the main thread re-enables clicks
    // never reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share, "method 'onClick'");
    view2131230974 = view;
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
    SkinResultActivity target = this.target;
    // Reading and clearing target first means a repeated unbind fails here instead of touching
    // views that are already null.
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
    target.tv_fenshu = null;
    target.tv_yhs = null;
    target.tv_pflx = null;
    target.tv_pf = null;
    target.tv_dd = null;
    target.tv_hyq = null;
    target.tv_syp = null;
    target.tv_ht = null;
    target.tv_bd = null;
    target.tv_yww = null;
    target.tv_flw = null;

    // The anonymous listeners hold the activity through target. Detaching them stops the views
    // from keeping the activity reachable.
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
  }
}
