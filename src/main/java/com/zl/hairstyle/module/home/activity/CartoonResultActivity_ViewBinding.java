/*
 * Binds the CartoonResultActivity layout: it fills the image and container fields and sends clicks
 * on the download and draw-again views to the activity's onClick. The two clickable views are kept
 * so that unbind can detach their listeners. unbind clears everything it set and throws if it is
 * called a second time.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class CartoonResultActivity_ViewBinding implements Unbinder {
  private CartoonResultActivity target;

  private View linDownView;

  private View linDrawAgainView;

  @UiThread
  public CartoonResultActivity_ViewBinding(CartoonResultActivity target) {
    // The window's decor view is the root, so ids are looked up across the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartoonResultActivity_ViewBinding(final CartoonResultActivity target, View source) {
    this.target = target;

    View view;
    target.lin_view = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'lin_view'", LinearLayout.class);
    target.img_result = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'img_result'", ImageView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", LinearLayout.class);
    // These two views take only a click handler and fill no field; the activity's switch on the
    // view id tells the two taps apart.
    view = Utils.findRequiredView(source, R.id.lin_down, "method 'onClick'");
    linDownView = view;
    // The debouncing listener drops a repeat tap that comes before the first has been handled,
    // which keeps a save or picker from starting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_draw_again, "method 'onClick'");
    linDrawAgainView = view;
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
    CartoonResultActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than touch views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_view = null;
    target.img_result = null;
    target.mExpressContainer = null;

    // Both listeners are removed so the views no longer keep the anonymous listeners, and through
    // them the activity, alive.
    linDownView.setOnClickListener(null);
    linDownView = null;
    linDrawAgainView.setOnClickListener(null);
    linDrawAgainView = null;
  }
}
