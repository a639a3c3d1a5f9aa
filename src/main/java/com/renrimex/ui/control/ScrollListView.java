/*
 * Lets a list take over gestures that move sideways: on a move whose horizontal distance from the
 * touch-down point is positive and at least the vertical distance, it asks its parents not to
 * intercept and claims the gesture itself.
 */
package com.renrimex.ui.control;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollListView extends EditColorListView {

    public ScrollListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private float lastX;
    private float lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(ev);

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                float offsetX = Math.abs(ev.getX() - lastX);
                float offsetY = Math.abs(ev.getY() - lastY);

                // Offsets are measured from the ACTION_DOWN point, since lastX and lastY change
                // only there; moving 10 right and 4 down gives 10 >= 4, so the gesture is claimed.
                if (offsetX > 0 && offsetX >= offsetY) {

                    //如果X轴位移大于0，则屏蔽父控件事件拦截
                    this.requestDisallowInterceptTouchEvent(true);
                    result = true;
                }
                //如果不大于0，则不屏蔽
                break;

            case MotionEvent.ACTION_UP:
                result = false;
                break;
        }

        return result;
    }
}
