/*
 * Gson model mapping a response's head_url JSON field to a public string.
 */
package com.zl.hairstyle.service.entity.user;

import com.google.gson.annotations.SerializedName;
import com.zl.hairstyle.common.CanCopyModel;

public class UploadHeadPicResponseModel extends CanCopyModel {
    @SerializedName("head_url")
    public String head_url;
}
