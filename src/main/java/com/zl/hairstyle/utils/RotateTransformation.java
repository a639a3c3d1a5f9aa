/*
 * A Glide transformation that hands the bitmap to ImageViewUtil.rotateBitmap with a fixed angle.
 * The angle goes into the disk cache key, equals and hashCode. Pictures turned by different angles
 * are therefore cached apart, and an equal angle reuses a cached result.
 */
package com.zl.hairstyle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Turns the picture by angle degrees, clockwise.
 */
public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "com.zl.hairstyle.utils.RotateTransformation";

    private final float angle;

    public RotateTransformation(Context context, float angle) {
        this.angle = angle;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return ImageViewUtil.rotateBitmap(toTransform, angle);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The float angle fills the 4-byte buffer, so 90 and 180 give different keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(angle).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).angle == angle;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * Float.floatToIntBits(angle);
    }
}
