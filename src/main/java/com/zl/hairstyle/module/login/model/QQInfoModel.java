/*
 * Read-only holder for the QQ sign-in result. The field names keep the underscore keys of that
 * result, and both values may be null.
 */
package com.zl.hairstyle.module.login.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * What QQ sign-in hands back: its access token and the user's openid.
 */
public class QQInfoModel extends CanCopyModel {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
