package com.zl.hairstyle.control.photovoew;

/**
 * A callback to be invoked when the Photo is experiencing a drag event
 *
 */
public interface OnViewDragListener {

    /**
     * Callback for when the Photo is experiencing a drag event. This cannot be invoked when the Photo is being flinged.
     *
     * @param dx The change in the Photo's x position, from the last call
     * @param dy The change in the Photo's y position, from the last call
     */
    public void onDrag(float dx, float dy);
}
