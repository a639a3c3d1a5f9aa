/*
 * A Glide transformation that centre-crops to the target size and then rounds the corners. It has
 * no settings, so every instance is equal and the ID alone makes its cache key.
 */
package com.zl.hairstyle.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the picture to fill the view, then rounds its corners (4dp).
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.zl.hairstyle.utils.GlideRoundTransform";
    private static final int RADIUS_DP = 4;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners at the corners of the view, not of the uncropped
        // picture.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Uses the system density and truncates: 4dp gives 8px at density 2 and 6px at density
        // 1.5.
        int radius = (int) (RADIUS_DP * Resources.getSystem().getDisplayMetrics().density);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
