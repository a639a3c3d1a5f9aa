/*
 * Binds EditDialog's four view fields from its window decor view and routes clicks on btn_left and
 * btn_right to the dialog's onClick. The two button views are stored here so that unbind can
 * detach their click listeners. Unbind nulls the dialog's fields and throws IllegalStateException
 * if called again.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class EditDialog_ViewBinding implements Unbinder {
  private EditDialog target;

  /**
   * Kept only so that unbind can remove the listeners. The dialog itself holds no field for either
   * button.
   */
  private View btnLeft;
  private View btnRight;

  @UiThread
  public EditDialog_ViewBinding(EditDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDialog_ViewBinding(final EditDialog target, View source) {
    this.target = target;

    View view;
    target.editContant = Utils.findRequiredViewAsType(source, R.id.edit_contant, "field 'editContant'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // viewLine needs only to exist, so it is looked up as a plain View with no type check.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The "method 'onClick'" text names the binding in the exception thrown when the layout lacks
    // btn_left.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    btnLeft = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a double tap
    // cannot run onClick twice, for example dismissing and calling the listener a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    btnRight = view;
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
    EditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContant = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.viewLine = null;

    // Removing the listeners drops their references to the dialog held by the button views before
    // the button fields are cleared.
    btnLeft.setOnClickListener(null);
    btnLeft = null;
    btnRight.setOnClickListener(null);
    btnRight = null;
  }
}
