/*
 * Gson model mapping a response's pic_url JSON field to a public string.
 */
package com.zl.hairstyle.service.entity.user;

import com.google.gson.annotations.SerializedName;
import com.zl.hairstyle.common.CanCopyModel;

public class UploadResponseModel extends CanCopyModel {
    @SerializedName("pic_url")
    public String pic_url;
}
