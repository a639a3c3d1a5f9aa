/*
 * Gson model that maps the code and url fields of a JSON response.
 */
package com.zl.hairstyle.service.entity.user;

import com.google.gson.annotations.SerializedName;
import com.zl.hairstyle.common.CanCopyModel;

public class PicCode extends CanCopyModel {
    @SerializedName("code")
    public String code;

    @SerializedName("url")
    public String url;
}
