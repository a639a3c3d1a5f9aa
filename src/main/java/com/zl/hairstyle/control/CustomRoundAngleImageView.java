/*
 * Clips every draw of the image to a rounded rectangle matching the view's current size, with a
 * radius of 8 dp fixed at construction.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is clipped to rounded corners.
 */
public class CustomRoundAngleImageView extends ImageView {
    private static final float RADIUS_DP = 8;

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted to pixels once, in the constructor; at density 3 the radius is 24 px.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so a change in the view's size is picked up.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to the image's own drawing, so anything drawn later on
        // the same canvas is not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
