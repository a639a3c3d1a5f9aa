/*
 * Copyable holder, through CanCopyModel, for a request id, a result URL and a result image string.
 * getResultImage and setResultImage read and write the field named image, so anything that maps by
 * field name sees image, RequestId and ResultUrl rather than the accessor names.
 */
package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

public class CartoonInfoModel extends CanCopyModel {

    private String image;
    private String RequestId;
    private String ResultUrl;

    public String getRequestId() {
        return RequestId;
    }

    public String getResultImage() {
        return image;
    }

    public String getResultUrl() {
        return ResultUrl;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }


    public void setResultImage(String resultImage) {
        this.image = resultImage;
    }

    public void setResultUrl(String resultUrl) {
        ResultUrl = resultUrl;
    }


}
