/*
 * Holds the two fields every response shares; Token and other bodies extend it and add their own
 * data.
 */
package com.zl.hairstyle.service.entity;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * The back-end's verdict on a request: whether it succeeded, and its message.
 */
public class BaseDataBody extends CanCopyModel {

    private boolean success;

    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
