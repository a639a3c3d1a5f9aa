/*
 * Turns a content address into a file path by handing it to PictureManager.Util, which does the
 * lookup; nothing else happens here.
 */
package com.zl.hairstyle.utils;

import android.content.Context;
import android.net.Uri;

import com.zl.hairstyle.common.PictureManager;

/**
 * File paths behind content addresses.
 */
public class ContentUtil {

    /**
     * The file path the media store or a file address names, or null where there is none.
     */
    public static String getFilePathFromURI(Context context, Uri uri) {
        return PictureManager.Util.getFilePathByUri(context, uri);
    }
}
