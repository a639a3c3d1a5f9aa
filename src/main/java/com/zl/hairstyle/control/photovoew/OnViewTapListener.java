package com.zl.hairstyle.control.photovoew;

import android.view.View;

/**
 * A callback to be invoked when the View is tapped with a single tap
 *
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a ImageView
     * @param view - View the user tapped.
     * @param x - where the user tapped from the left of the ImageView, as percentage of the ImageView width.
     * @param y - where the user tapped from the top of the ImageView, as percentage of the ImageView height.
     */
    public void onViewTap(View view, float x, float y);
}
