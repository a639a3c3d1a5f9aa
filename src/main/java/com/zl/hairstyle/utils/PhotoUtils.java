/*
 * Joins addresses with plain commas and no escaping: a.jpg and b.jpg give "a.jpg,b.jpg".
 */
package com.zl.hairstyle.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * Turns the list of uploaded photo addresses into the single text field the server takes.
 */
public class PhotoUtils {

    /**
     * The addresses joined with commas; an empty list gives "".
     */
    public static String strUrl(List<String> urls) {
        return TextUtils.join(",", urls);
    }
}
