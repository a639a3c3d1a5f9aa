/*
 * Binds SuggestActivity's annotated view fields to the views with matching ids under a root view,
 * and routes clicks on the apply button to the activity's onClick through a debouncing listener.
 * The constructor fills every field and installs the listener. unbind nulls the same fields and
 * removes the listener, and may be called only once per binder.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same button.
   */
  private View view2131230762;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. This makes every listed field required in the layout.
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.lin_type = Utils.findRequiredViewAsType(source, R.id.lin_type, "field 'lin_type'", LinearLayout.class);
    target.lin_content = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'lin_content'", LinearLayout.class);
    target.lin_address = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'lin_address'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view2131230762 = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks, so one burst of taps triggers a single
    // onClick and therefore a single submit.
    view2131230762.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_content = null;
    target.ed_phone = null;
    target.lin_type = null;
    target.lin_content = null;
    target.lin_address = null;
    target.radioGroup = null;
    target.recycler = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
  }
}
