/*
 * Answer of getcfxinfo and GetCurrentLoginInformations. is_allow is a plain int code, so a missing
 * value reads 0, which is neither 1 nor 2.
 */
package com.zl.hairstyle.module.login.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * A user and whether the paid analyses are open to them (is_allow 1; 2 when they are not).
 */
public class UserModel extends CanCopyModel {

    private UserInfoModel user;
    private int is_allow;

    public UserInfoModel getUser() {
        return user;
    }

    public int getIs_allow() {
        return is_allow;
    }
}
