/*
 * Read-only answer of updateAndroid; version is an int and reads 0 when the answer omits it.
 */
package com.zl.hairstyle.module.login.model;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * The latest app version: its version code and where to download it.
 */
public class UpdataModel extends CanCopyModel {

    private int version;
    private String url;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
