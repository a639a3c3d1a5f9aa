// Stand-in for the ShadowDrawable library (com.sxu.shadowdrawable), which no registry here serves.
package com.sxu.shadowdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A rounded background with a soft shadow drawn around it. The shape is inset by the shadow's
 * radius and offset so the shadow fits inside the view.
 */
public class ShadowDrawable extends Drawable {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shape = new RectF();
    private final int[] bgColors;
    private final int shapeRadius;
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;

    private ShadowDrawable(int[] bgColors, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.bgColors = bgColors;
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        shadowPaint.setColor(shadowColor);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
    }

    /** Gives view a rounded background of bgColor with a shadow; sizes are in pixels. */
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        setShadowDrawable(view, new int[]{bgColor}, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
    }

    /** As above, the background a left-to-right gradient through bgColors. */
    public static void setShadowDrawable(View view, int[] bgColors, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        // A shadow layer on a shape is drawn only in software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(bgColors, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        shape.set(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
        if (bgColors.length == 1) {
            bgPaint.setShader(null);
            bgPaint.setColor(bgColors[0]);
        } else {
            bgPaint.setShader(new LinearGradient(shape.left, shape.top, shape.right, shape.top,
                    bgColors, null, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(shape, shapeRadius, shapeRadius, shadowPaint);
        canvas.drawRoundRect(shape, shapeRadius, shapeRadius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
