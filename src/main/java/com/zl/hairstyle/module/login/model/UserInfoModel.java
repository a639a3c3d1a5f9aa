/*
 * Read-only account fields nested in UserModel; id is an int, 0 when absent, and headLogo is the
 * avatar reference as sent.
 */
package com.zl.hairstyle.module.login.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * The signed-in user's account.
 */
public class UserInfoModel extends CanCopyModel {

    private int id;
    private String name;
    private String headLogo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadLogo() {
        return headLogo;
    }
}
