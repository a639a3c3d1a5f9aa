/*
 * Binds SortItemView's tvContent and imgArrow fields to the views with ids tv_content and
 * img_arrow under the source view, and sets both back to null in unbind.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class SortItemView_ViewBinding implements Unbinder {
  private SortItemView target;

  @UiThread
  public SortItemView_ViewBinding(SortItemView target) {
    // With one argument, the view searches its own children.
    this(target, target);
  }

  @UiThread
  public SortItemView_ViewBinding(SortItemView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortItemView target = this.target;
    // Unbind works once; calling it again throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.imgArrow = null;
  }
}
