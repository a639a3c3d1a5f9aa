/*
 * Holds one entry of the photo adapter; Gson maps its fields under the given names, and isEdit
 * starts true so the delete button shows.
 */
package com.zl.hairstyle.control.adapter;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;
import com.zl.hairstyle.common.CanCopyModel;

public class PhotoInfoModel extends CanCopyModel {
    @SerializedName("img")
    public String imgUrl;
    @SerializedName("bitmap")
    public Bitmap bitmap;
    @SerializedName("isEdit")
    public boolean isEdit = true;
    @SerializedName("subscript")
    public int subscript;
}
