/*
 * Looks up the four child views of the search box by id into its fields, checking each against its
 * expected type, and nulls them on unbind.
 */
package com.zl.hairstyle.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.hairstyle.R;

public class SearchTextView_ViewBinding implements Unbinder {
  private SearchTextView target;

  @UiThread
  public SearchTextView_ViewBinding(SearchTextView target) {
    // Uses the search view as its own root for the lookups.
    this(target, target);
  }

  @UiThread
  public SearchTextView_ViewBinding(SearchTextView target, View source) {
    this.target = target;

    // Throws if a view is missing or not of the given class; the quoted field name appears in that
    // error.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);

    target.viewStyleNum = Utils.findRequiredViewAsType(source, R.id.view_style_num, "field 'viewStyleNum'", TextView.class);
    target.viewBgSearch = Utils.findRequiredViewAsType(source, R.id.view_bg_search, "field 'viewBgSearch'", FrameLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTextView target = this.target;
    // A second unbind throws, since the target reference was dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.tvHint = null;

    target.viewStyleNum = null;
    target.viewBgSearch = null;
  }
}
