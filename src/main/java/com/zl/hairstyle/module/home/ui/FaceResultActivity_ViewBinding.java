/*
 * Connects FaceResultActivity to its layout. The constructor looks up each bound id, casts the
 * view to the field's type and stores it in the activity, then attaches listeners to the download,
 * share and back views that all call the activity's onClick. Those three views are kept here so
 * unbind can detach their listeners. unbind also clears every bound field and may run only once.
 */
package com.zl.hairstyle.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zl.hairstyle.R;
import com.zl.hairstyle.control.CustomRoundAngleImageView;

public class FaceResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private FaceResultActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View linDownView;
  private View linShareView;
  private View ivBackView;

  @UiThread
  public FaceResultActivity_ViewBinding(FaceResultActivity target) {
    // When only the activity is given, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceResultActivity_ViewBinding(final FaceResultActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception that names the field when the id is missing under
    // source or the view is not of the given type. A layout that drops one of these ids therefore
    // fails at bind time instead of later.
    target.img_headh = Utils.findRequiredViewAsType(source, R.id.img_headn, "field 'img_headh'", ImageView.class);
    target.img_hair_1 = Utils.findRequiredViewAsType(source, R.id.img_hair_1, "field 'img_hair_1'", CustomRoundAngleImageView.class);
    target.img_hair_2 = Utils.findRequiredViewAsType(source, R.id.img_hair_2, "field 'img_hair_2'", CustomRoundAngleImageView.class);
    target.img_hair_3 = Utils.findRequiredViewAsType(source, R.id.img_hair_3, "field 'img_hair_3'", CustomRoundAngleImageView.class);
    target.img_color_1 = Utils.findRequiredViewAsType(source, R.id.img_color_1, "field 'img_color_1'", CustomRoundAngleImageView.class);
    target.img_color_2 = Utils.findRequiredViewAsType(source, R.id.img_color_2, "field 'img_color_2'", CustomRoundAngleImageView.class);
    target.img_color_3 = Utils.findRequiredViewAsType(source, R.id.img_color_3, "field 'img_color_3'", CustomRoundAngleImageView.class);
    target.tv_face_shape = Utils.findRequiredViewAsType(source, R.id.tv_face_shape, "field 'tv_face_shape'", TextView.class);
    target.tv_face_shape_detail = Utils.findRequiredViewAsType(source, R.id.tv_face_shape_detail, "field 'tv_face_shape_detail'", TextView.class);
    target.lin_view = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'lin_view'", LinearLayout.class);
    target.tv_fs = Utils.findRequiredViewAsType(source, R.id.tv_fs, "field 'tv_fs'", TextView.class);
    target.tv_nl = Utils.findRequiredViewAsType(source, R.id.tv_nl, "field 'tv_nl'", TextView.class);
    target.tv_yz = Utils.findRequiredViewAsType(source, R.id.tv_yz, "field 'tv_yz'", TextView.class);
    target.tv_pf = Utils.findRequiredViewAsType(source, R.id.tv_pf, "field 'tv_pf'", TextView.class);
    target.tv_zclx = Utils.findRequiredViewAsType(source, R.id.tv_zclx, "field 'tv_zclx'", TextView.class);
    target.tv_zc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tv_zc'", TextView.class);
    target.tv_bz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
    target.tv_bzlx = Utils.findRequiredViewAsType(source, R.id.tv_bzlx, "field 'tv_bzlx'", TextView.class);
    target.lineChartSgf = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChartSgf'", LineChart.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_down, "method 'onClick'");
    linDownView = view;
    // DebouncingOnClickListener collapses quick repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share, "method 'onClick'");
    linShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    FaceResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_headh = null;
    target.img_hair_1 = null;
    target.img_hair_2 = null;
    target.img_hair_3 = null;
    target.img_color_1 = null;
    target.img_color_2 = null;
    target.img_color_3 = null;
    target.tv_face_shape = null;
    target.tv_face_shape_detail = null;
    target.lin_view = null;
    target.tv_fs = null;
    target.tv_nl = null;
    target.tv_yz = null;
    target.tv_pf = null;
    target.tv_zclx = null;
    target.tv_zc = null;
    target.tv_bz = null;
    target.tv_bzlx = null;
    target.lineChartSgf = null;

    // The listeners capture the activity, so removing them stops these views from holding a
    // reference to it.
    linDownView.setOnClickListener(null);
    linDownView = null;
    linShareView.setOnClickListener(null);
    linShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
