/*
 * Fits the drawable into the view through the base matrix and keeps the user's pinch, double-tap
 * and drag changes in a separate zoom matrix. Every change goes through apply, which joins base
 * and zoom, measures where the picture lands, and shifts zoom so the picture never leaves a gap at
 * an edge it could cover. fit runs on every new drawable or size change and resets zoom. getScale
 * reads zoom alone, so 1 always means fitted.
 */
package com.zl.hairstyle.control.photovoew;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that shows its picture fitted to the view and lets the user zoom it with a pinch or a
 * double tap (between 1x and MAX_SCALE) and move it while zoomed.
 */
public class PhotoView extends ImageView {
    /**
     * Both scales are relative to the fitted size, since they apply to zoom and not to base.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * base fits the picture into the view; zoom holds the user's scale and offset on top of it.
     */
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    /**
     * Scratch objects reused by every apply and getScale call.
     */
    private final Matrix draw = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        // The image matrix set in apply is only honoured with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps so the zoom scale stays between 1 and MAX_SCALE. Example: at scale 2.5 a
                // gesture factor of 1.5 becomes min(1.5, 3/2.5 = 1.2) = 1.2, giving 3.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between zoomed and fitted: any zoom above 1 returns to the fit,
                // otherwise it doubles around the tap point.
                if (getScale() > 1f) {
                    zoom.reset();
                } else {
                    zoom.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The scroll distance is previous minus current position, so it is negated to move
                // the picture with the finger. At scale 1 the fitted picture is no larger than the
                // view, so apply recentres it and the drag has no effect.
                zoom.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the drag moves the picture, not the pager around it.
        if (getParent() != null) {
            // At scale 1 the parent may intercept again.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        // Always consumes the event so the detectors receive the whole gesture.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /**
     * zoom only ever gets uniform scales and translations, so the x scale is the whole zoom.
     */
    private float getScale() {
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits the picture into the view and drops any zoom.
     */
    private void fit() {
        Drawable drawable = getDrawable();
        // Until both a drawable and a measured size exist there is nothing to fit. Whichever
        // arrives last calls fit again.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        base.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoom.reset();
        apply();
    }

    /**
     * Keeps the picture centred where it is smaller than the view and its edges on the view's
     * edges where it is larger, then shows it.
     */
    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        draw.set(base);
        draw.postConcat(zoom);
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        draw.mapRect(rect);
        // Shifts zoom itself, so later gestures start from the corrected position.
        zoom.postTranslate(correction(rect.left, rect.right, getWidth()), correction(rect.top, rect.bottom, getHeight()));
        // Rebuilt because the correction changed zoom after draw was computed.
        draw.set(base);
        draw.postConcat(zoom);
        setImageMatrix(draw);
    }

    /**
     * Example for a 1000-wide view: a picture spanning 100 to 700 gets (1000 − 600) / 2 − 100 =
     * 100, which centres it at 200 to 800. A wider picture spanning −600 to 900 gets 1000 − 900 =
     * 100, so its right edge meets the view's. One starting at 50 gets −50.
     */
    private static float correction(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
