package com.zl.hairstyle.control.photovoew;

import android.view.MotionEvent;

/**
 * interface to be sub-classed. The methods inside are invoke when a fling
 * event occurs inside the GestureDetector class.
 *
 */
public interface OnSingleFlingListener {
	/**
	 * As with GestureDetector, returning true marks the fling as handled.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY);
}
