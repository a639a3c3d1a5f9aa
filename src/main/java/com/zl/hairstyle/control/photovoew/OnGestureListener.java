/*
 * Callbacks for gesture results: drag deltas, fling start point and velocities, and scale with
 * focus.
 */
package com.zl.hairstyle.control.photovoew;

interface OnGestureListener {

    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX,
                        float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);

}
