/*
 * Read-only result of appWeChatPay. The field names are the lowercase keys of the answer, and
 * timestamp arrives as a String rather than a number, so no conversion happens here.
 */
package com.zl.hairstyle.module.home.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * The parameters of a WeChat app payment for an order.
 */
public class PayResponseModel extends CanCopyModel {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
