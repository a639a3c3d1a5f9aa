package com.zl.hairstyle.control.photovoew;

import android.widget.ImageView;

/**
 * A callback to be invoked when the ImageView is tapped with a single tap outside the zones of the image
 *
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive where the user taps on a empty ImageView
     * 
     * @param imageView
     *            The ImageView that was tapped.
     */
    public void onOutsidePhotoTap(ImageView imageView);
}
