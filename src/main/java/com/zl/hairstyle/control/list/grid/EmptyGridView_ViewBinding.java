/*
 * Fills the three view fields of an EmptyGridView from its inflated layout and clears them again
 * on unbind. The single-argument constructor searches the target itself; findRequiredViewAsType
 * throws if an id is missing or has the wrong type, naming the quoted field.
 */
package com.zl.hairstyle.control.list.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class EmptyGridView_ViewBinding implements Unbinder {
  private EmptyGridView target;

  @UiThread
  public EmptyGridView_ViewBinding(EmptyGridView target) {
    this(target, target);
  }

  @UiThread
  public EmptyGridView_ViewBinding(EmptyGridView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnCmd = Utils.findRequiredViewAsType(source, R.id.btn_cmd, "field 'btnCmd'", TextView.class);
    target.imgEmty = Utils.findRequiredViewAsType(source, R.id.img_emty, "field 'imgEmty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyGridView target = this.target;
    // unbind may run only once; a second call throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnCmd = null;
    target.imgEmty = null;
  }
}
