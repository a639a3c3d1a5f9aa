/*
 * Binds the four child views of TemplateClickableItem to its fields by id and clears them on
 * unbind, following ButterKnife's Unbinder contract. All lookups are required, so a missing id
 * fails at bind time. viewContainer is bound as a plain View, and the others are cast to their
 * widget types.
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

public class TemplateClickableItem_ViewBinding implements Unbinder {
  private TemplateClickableItem target;

  @UiThread
  public TemplateClickableItem_ViewBinding(TemplateClickableItem target) {
    // Uses the item itself as the view to search.
    this(target, target);
  }

  @UiThread
  public TemplateClickableItem_ViewBinding(TemplateClickableItem target, View source) {
    this.target = target;

    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateClickableItem target = this.target;
    // Rejects a second unbind, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContainer = null;
    target.ivIcon = null;
    target.tvContent = null;
    target.ivArrow = null;
  }
}
