/*
 * Sends clicks on the delete button to DeleteAccountActivity.onClick and detaches that listener on
 * unbind, which can run once only.
 */
package com.zl.hairstyle.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  private View btnDeleteView;

  @UiThread
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    // The button fills no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    btnDeleteView = view;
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
    DeleteAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
