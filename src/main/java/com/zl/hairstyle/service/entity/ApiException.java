/*
 * An unchecked exception holding only the back-end's message, so it can be thrown without being
 * declared.
 */
package com.zl.hairstyle.service.entity;

/**
 * A request the back-end refused because its token is no longer valid. The session-expired
 * dialog has already been shown, so ApiSubscriber passes it over silently.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
