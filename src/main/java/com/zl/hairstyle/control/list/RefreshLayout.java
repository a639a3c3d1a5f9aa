/*
 * A SwipeRefreshLayout that leaves mostly horizontal gestures to its children, such as swipeable
 * rows. Once a gesture has moved at least 100 px horizontally, it is never intercepted, even if it
 * later turns vertical.
 */
package com.zl.hairstyle.control.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RefreshLayout extends SwipeRefreshLayout {
    float lastx = 0, lasty = 0;
    boolean movedHorizontally = false;

    public RefreshLayout(@NonNull Context context) {
        super(context);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastx = ev.getX();
            lasty = ev.getY();
            movedHorizontally = false;
            return super.onInterceptTouchEvent(ev);
        }
        // Offsets are measured from the down point, not from the previous event.
        int differx = (int) Math.abs(ev.getX() - lastx);
        int differY = (int) Math.abs(ev.getY() - lasty);
        if (differx > differY) {//横向移动时不拦截
            if (differx >= 100) {
                movedHorizontally = true;
            }
            return false;
        } else {
            if (movedHorizontally) {//若先向X轴，一段时间后又向Y轴移动，应禁止
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        }
    }
}
