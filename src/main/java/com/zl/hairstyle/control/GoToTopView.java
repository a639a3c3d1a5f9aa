/*
 * Button view that appears once a ScrollListenerListView has scrolled past its first six rows, and
 * scrolls that list back to the top when tapped. setListView registers the button as the list's
 * scroll listener and sets its visibility right away. Later scroll events re-check the visibility.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zl.hairstyle.R;
import com.zl.hairstyle.common.BaseView;

public class GoToTopView extends BaseView implements ScrollListenerListView.OnScrollChangedListener {
  private ScrollListenerListView listView;

  public GoToTopView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Hidden until setListView or a scroll event shows it.
    this.setVisibility(GONE);
  }

  private void update() {
    int index = this.listView.getFirstVisiblePosition();

    // The first visible position must exceed 5: at position 5 the button is GONE, and at 6 it
    // becomes VISIBLE.
    int visibility = index > 5 ? VISIBLE : GONE;
    // Visibility is changed only when it differs, so scroll events do not cause a layout pass on
    // every call.
    if (this.getVisibility() != visibility) {
      this.setVisibility(visibility);
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.view_goto_top;
  }

  @Override
  protected void initViews() {
    super.initViews();

    this.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        listView.smoothScrollToPosition(0);
      }
    });
  }

  public void setListView(ScrollListenerListView listView) {
    // The old list is detached only if this view is still its listener, so a listener set by other
    // code is left alone.
    if (this.listView != null && this.listView.getOnScrollChangedListener() == this) {
      this.listView.setOnScrollChangedListener(null);
    }

    this.listView = listView;

    this.listView.setOnScrollChangedListener(this);
    // Updating at once lets a list that is already scrolled show the button without waiting for
    // the next scroll event.
    this.update();
  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {
    this.update();
  }
}
