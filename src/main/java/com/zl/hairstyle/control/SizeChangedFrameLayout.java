/*
 * A FrameLayout that passes each size change, with new and old width and height, to one optional
 * listener after the framework's own handling.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SizeChangedFrameLayout extends FrameLayout {
    private SizeChangedFrameLayoutListener listener;

    public SizeChangedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The listener runs after the superclass handling and receives the same four values.
        if (listener != null)
            listener.onSizeChanged(w, h, oldw, oldh);
    }

    public SizeChangedFrameLayoutListener getListener() {
        return listener;
    }

    public void setListener(SizeChangedFrameLayoutListener listener) {
        // Replaces any previous listener; null turns the callback off.
        this.listener = listener;
    }

    public interface SizeChangedFrameLayoutListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
